package com.velrobex.yunocalendar;

import android.content.Context;

import com.bumptech.glide.load.engine.b.f;
import com.bumptech.glide.load.engine.b.g;

public class MyAppGlideModule extends com.bumptech.glide.d.a_2 {
    @Override
    public void a(Context context, com.bumptech.glide.f_2 builder) {
        // 1024 * 1024 * 10 = 10,485,760 bytes; the same size is passed to both builder calls.
        long memoryCacheSizeBytes = 1024 * 1024 * 10; // 10mb
        builder.a(new g(memoryCacheSizeBytes));
        builder.a(new f(context, memoryCacheSizeBytes));
    }
}
