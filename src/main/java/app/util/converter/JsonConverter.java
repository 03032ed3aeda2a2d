/*
 * Each call returns a new factory built with a default Gson, ready to register on a Retrofit
 * builder.
 */
package app.util.converter;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit converter of the API: Gson, through GsonConverterFactory.
 */
public class JsonConverter {

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
