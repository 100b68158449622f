/*
 * Retrofit builds the implementation of this interface, and the Gson converter that RetrofitClient
 * registers parses the reply body into MainModel.
 */
package api;

import com.telmelix.phoneinfo.models.MainModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The update server's API. The caller passes the whole address of the version query.
 */
public interface ApiService {
    @GET
    Call<MainModel> getAppVersion(@Url String url);
}
