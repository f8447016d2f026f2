// A stand-in for afinal's FinalBitmap: loads image URLs into views, with a memory cache.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FinalBitmap {

    private static final int TIMEOUT = 15000;

    private static FinalBitmap instance;

    private final ExecutorService loader = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "FinalBitmap");
            t.setDaemon(true);
            return t;
        }
    });

    /** Bitmaps by URL; the size is in bytes. */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** The URL each view waits for (main thread only), so a late load can't overwrite a newer one. */
    private final Map<View, String> pending = new WeakHashMap<View, String>();

    private FinalBitmap() {
    }

    /** One loader and one cache for the whole app. */
    public static synchronized FinalBitmap create(Context context) {
        if (instance == null) {
            instance = new FinalBitmap();
        }
        return instance;
    }

    public FinalBitmap configMemoryCacheSize(int size) {
        if (size > 0) {
            memoryCache.resize(size);
        }
        return this;
    }

    /** There is no disk cache here: every load after the memory cache goes to the URL. */
    public FinalBitmap configDiskCacheSize(int size) {
        return this;
    }

    /** Bitmaps are never recycled here, so this changes nothing. */
    public FinalBitmap configRecycleImmediately(boolean recycleImmediately) {
        return this;
    }

    public void display(View view, String uri) {
        display(view, uri, null, null);
    }

    /**
     * Shows the bitmap at uri in view (an ImageView's image, else the background). Call on the
     * main thread. loadingBitmap is shown while it loads, loadfailBitmap if it fails; both may be
     * null.
     */
    public void display(final View view, final String uri, Bitmap loadingBitmap,
            final Bitmap loadfailBitmap) {
        if (view == null) {
            return;
        }
        if (uri == null || uri.length() == 0) {
            pending.remove(view);
            if (loadfailBitmap != null) {
                show(view, loadfailBitmap);
            }
            return;
        }
        Bitmap cached = memoryCache.get(uri);
        if (cached != null) {
            pending.remove(view);
            show(view, cached);
            return;
        }
        pending.put(view, uri);
        if (loadingBitmap != null) {
            show(view, loadingBitmap);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        loader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(uri);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            memoryCache.put(uri, bitmap);
                        }
                        if (!uri.equals(pending.get(view))) {
                            return;
                        }
                        pending.remove(view);
                        if (bitmap != null) {
                            show(view, bitmap);
                        } else if (loadfailBitmap != null) {
                            show(view, loadfailBitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap load(String uri) {
        try {
            URLConnection conn = new URL(uri).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static void show(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        }
    }
}
