/*
 * Retrofit converter factory that routes request and response bodies through a single Gson
 * instance. For each declared body type, Retrofit asks this factory, which looks up Gson's
 * TypeAdapter for that type and wraps it, together with the same Gson, in a RequestBodyConverter
 * or ResponseBodyConverter. Neither method returns null, so this factory claims every type it is
 * asked about. Gson settings such as the null-to-empty string adapter apply only if they are
 * registered on the Gson passed to create.
 */
package com.raltetor.zuixia.lib.base.retrofit.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory for gson.
 */

public final class StandRespGsonConverterFactory extends Converter.Factory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static StandRespGsonConverterFactory create() {
        // A plain Gson has no custom adapters registered, so with this overload JSON null strings
        // stay null.
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static StandRespGsonConverterFactory create(Gson gson) {
        return new StandRespGsonConverterFactory(gson);
    }

    public final Gson gson;

    public StandRespGsonConverterFactory(Gson gson) {
        // A missing Gson fails here at construction rather than later on the first request.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }

        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // getAdapter resolves the adapter from every factory registered on this Gson, so custom
        // adapters take part in request serialization.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));

        return new RequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The same lookup is used for responses, so one Gson configuration governs both
        // directions.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));

        return new ResponseBodyConverter<>(gson, adapter);
    }
}
