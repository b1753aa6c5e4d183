package com.ql.prizeclaw.oldline;

import static org.junit.Assert.assertTrue;

import com.ql.prizeclaw.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The old line's store list (ui.store.list): without a group it lists every store's goods under
 * the all-stores title.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreListOldTest {

    private final Screen screen = new Screen();

    @Test
    public void listsAllStores() {
        screen.signIn();
        screen.start("com.ql.prizeclaw.ui.store.list.StoreListActivity");
        String shown = screen.show();
        assertTrue(shown, shown.contains("全部商品") && shown.contains("item_capture_record_title"));
    }
}
