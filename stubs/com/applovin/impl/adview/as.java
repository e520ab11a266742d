// Plain stand-in for the AppLovin SDK (an ad service, not rebuilt): com.applovin.impl.adview.as,
// the listener of the video button bar: a() click-through, b() close, c() skip.
package com.applovin.impl.adview;

public interface as {
    void a(aq bar);

    void b(aq bar);

    void c(aq bar);
}
