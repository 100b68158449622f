/*
 * A Glide ModelLoader that accepts http and https Uris and passes them to the loader registered
 * for GlideUrl. buildLoadData builds a GlideUrl from the Uri's string form and lets the wrapped
 * loader produce the fetcher and the cache key. The nested factory builds the wrapper from Glide's
 * MultiModelLoaderFactory.
 */
package app.loader;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    public static final Set<String> SCHEMES =
            Collections.unmodifiableSet(
                    new HashSet<String>(Arrays.asList("http", "https")));

    public final ModelLoader<GlideUrl, Data> wrappedLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> wrappedLoader) {
        this.wrappedLoader = wrappedLoader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        return wrappedLoader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }

    @Override
    public boolean handles(Uri uri) {
        // The scheme match is exact and case-sensitive, and a Uri without a scheme gives null,
        // which the set does not contain, so such Uris are left to other loaders.
        return SCHEMES.contains(uri.getScheme());
    }

    public static final class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Asks Glide for its GlideUrl-to-InputStream loader, so a loader built by this factory
            // always yields InputStream data.
            return new HttpUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

}
