// Stand-in for UMP's FormError (UMP is not served): an error code and message.
package e8;

public class f_2 {
    public final int a;
    public final String b;

    public f_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
