/*
 * Checks how Uri models are routed to loaders through a Registry that holds the app's two
 * Uri-to-stream factories and the stock GlideUrl loader. The load helper asserts that exactly one
 * registered loader accepts a given Uri, then builds its load data, so each test both picks the
 * loader and exercises it. A file Uri is read end to end through its fetcher, an https Uri becomes
 * a GlideUrl source key with an HttpUrlFetcher, and the local loader's scheme filter is probed
 * directly.
 */
package app.loader;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import org.robolectric.RuntimeEnvironment;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.signature.ObjectKey;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The GlideUrl entry backs the https case, whose fetcher the test expects to be an
     * HttpUrlFetcher.
     */
    private final Registry registry = new Registry()
            .append(GlideUrl.class, InputStream.class, new HttpGlideUrlLoader.Factory())
            .append(Uri.class, InputStream.class, new HttpUriLoader.HttpUriLoaderFactory())
            .append(Uri.class, InputStream.class, new UriLoader.StreamFactory(context.getContentResolver()));

    @SuppressWarnings("unchecked")
    private ModelLoader.LoadData<InputStream> load(Uri uri, Class<?> loaderClass) {
        // Only loaders whose handles() accepts the Uri come back, so a size of one proves the two
        // Uri factories never both claim the same scheme.
        List<ModelLoader<Uri, ?>> loaders = registry.getModelLoaders(uri);
        assertEquals(1, loaders.size());
        assertTrue(loaderClass.isInstance(loaders.get(0)));
        return (ModelLoader.LoadData<InputStream>) loaders.get(0).buildLoadData(uri, 10, 10, new Options());
    }

    @Test
    public void fileUriIsReadThroughItsFetcher() throws Exception {
        File file = new File(context.getCacheDir(), "pic.bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {7, 8, 9});
        }
        Uri uri = Uri.fromFile(file);
        ModelLoader.LoadData<InputStream> data = load(uri, UriLoader.class);
        assertEquals(new ObjectKey(uri), data.sourceKey);
        // The buffer has room for four bytes but only three are written, so a count of 3 and a
        // trailing 0 show that the read stops at the end of the file.
        byte[] read = new byte[4];
        int[] count = {-1};
        // The assertions after cleanup assume that the fetcher delivers its stream synchronously
        // inside loadData.
        data.fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override public void onDataReady(InputStream in) {
                try { count[0] = in.read(read); } catch (Exception e) { throw new AssertionError(e); }
            }
            @Override public void onLoadFailed(Exception e) { throw new AssertionError(e); }
        });
        data.fetcher.cleanup();
        assertEquals(3, count[0]);
        assertArrayEquals(new byte[] {7, 8, 9, 0}, read);
    }

    @Test
    public void schemesPickTheirLoader() {
        String url = "https://updates.example/icon.png?size=2";
        ModelLoader.LoadData<InputStream> data = load(Uri.parse(url), HttpUriLoader.class);
        assertEquals(new GlideUrl(url), data.sourceKey);
        assertTrue(data.fetcher instanceof HttpUrlFetcher);
        // The null argument is enough here because only handles() is called on the result.
        ModelLoader<Uri, ?> local = new UriLoader.FileDescriptorFactory(context.getContentResolver()).build(null);
        for (String s : new String[] {"file:///a", "content://x/a", "android.resource://p/1"}) {
            assertTrue(s, local.handles(Uri.parse(s)));
        }
        assertFalse(local.handles(Uri.parse("http://x/a")));
        // A relative path has no scheme, so it matches none of the local schemes.
        assertFalse(local.handles(Uri.parse("a/relative")));
        assertFalse(new HttpUriLoader<>(null).handles(Uri.parse("ftp://x/a")));
    }
}
