// Stand-in for the Highlight library's zhy.com.highlight.interfaces.HighLightInterface: only its
// layout callback, which HighLight runs once its anchor view is laid out.
package zhy.com.highlight.interfaces;

public interface HighLightInterface {

    interface OnLayoutCallback {
        void onLayouted();
    }
}
