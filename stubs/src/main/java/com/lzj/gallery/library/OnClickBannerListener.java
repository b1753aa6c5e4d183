// Stand-in for the GalleryBanner library's click callback (com.lzj.gallery.library): receives the
// index in the adapter's data list of the banner page that was tapped.
package com.lzj.gallery.library;

public interface OnClickBannerListener {
    void onBannerClick(int position);
}
