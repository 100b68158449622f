// Stand-in for firebase-encoders' EncodingException: an encoding that cannot be done.
package d9;

public class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
