/*
 * Lists the fragment injection entry points: one void method per fragment class.
 * FragmentComponentImpl implements each by forwarding to a typed inject method that attaches a new
 * presenter, and FragmentComponentBuilder.build() returns this type.
 */
package app.injection;

import com.gx.aiclassify.ui.fragment.AttractionsFragment;
import com.gx.aiclassify.ui.fragment.CustomerFragment;
import com.gx.aiclassify.ui.fragment.FreeLineUpFragment;
import com.gx.aiclassify.ui.fragment.HighlightFragment;
import com.gx.aiclassify.ui.fragment.HighlightsFragment;
import com.gx.aiclassify.ui.fragment.HomeFragment;
import com.gx.aiclassify.ui.fragment.InteractiveChatFragment;
import com.gx.aiclassify.ui.fragment.LineUpEndFragment;
import com.gx.aiclassify.ui.fragment.LineUpFragment;
import com.gx.aiclassify.ui.fragment.LineUpIngFragment;
import com.gx.aiclassify.ui.fragment.MineFragment;
import com.gx.aiclassify.ui.fragment.OrderFragment;
import com.gx.aiclassify.ui.fragment.OtherOrderFragment;
import com.gx.aiclassify.ui.fragment.RealSceneFragment;
import com.gx.aiclassify.ui.fragment.ScenicSpotServiceFragment;
import com.gx.aiclassify.ui.fragment.SearchHistoryFragment;
import com.gx.aiclassify.ui.fragment.SearchResultFragment;
import com.gx.aiclassify.ui.fragment.VipLineUpFragment;
import com.gx.aiclassify.ui.fragment.VipOrderFragment;

/**
 * Fourteen methods end in 2 and five do not. Callers must use the exact names declared here,
 * because the implementation's public typed methods use the other spelling and are reachable only
 * through FragmentComponentImpl itself.
 */
public interface FragmentInjector {
        void injectOtherOrderFragment2(OtherOrderFragment otherOrderFragment);

        void injectLineUpFragment2(LineUpFragment lineUpFragment);

        void injectLineUpIngFragment2(LineUpIngFragment lineUpIngFragment);

        void injectScenicSpotServiceFragment2(ScenicSpotServiceFragment scenicSpotServiceFragment);

        void injectHomeFragment2(HomeFragment homeFragment);

        void injectSearchResultFragment2(SearchResultFragment searchResultFragment);

        /**
         * Unsuffixed, like the FreeLineUp, Attractions, Highlight and Highlights methods. In
         * FragmentComponentImpl these five forward to typed methods that carry the 2.
         */
        void injectCustomerFragment(CustomerFragment customerFragment);

        void injectSearchHistoryFragment2(SearchHistoryFragment searchHistoryFragment);

        void injectVipLineUpFragment2(VipLineUpFragment vipLineUpFragment);

        void injectVipOrderFragment2(VipOrderFragment vipOrderFragment);

        void injectOrderFragment2(OrderFragment orderFragment);

        void injectFreeLineUpFragment(FreeLineUpFragment freeLineUpFragment);

        void injectAttractionsFragment(AttractionsFragment attractionsFragment);

        void injectInteractiveChatFragment2(InteractiveChatFragment interactiveChatFragment);

        void injectHighlightFragment(HighlightFragment highlightFragment);

        void injectLineUpEndFragment2(LineUpEndFragment lineUpEndFragment);

        void injectRealSceneFragment2(RealSceneFragment realSceneFragment);

        void injectHighlightsFragment(HighlightsFragment highlightsFragment);

        void injectMineFragment2(MineFragment mineFragment);

}
