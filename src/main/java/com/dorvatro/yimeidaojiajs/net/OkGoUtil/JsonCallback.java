/*
 * OkGo callback that parses the response body with Gson into the type argument named by the
 * concrete subclass.
 */
package com.dorvatro.yimeidaojiajs.net.OkGoUtil;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // T 取自子类声明的泛型参数，如 new JsonCallback<FileBean>() {}
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The subclass must name a concrete type argument directly; otherwise the cast to
        // ParameterizedType above fails.
        return new Gson().fromJson(response.body().charStream(), type);
    }
}
