// om.LinkBinding: the view binding of the stories kit's layout activity_link (generated in the
// kit, not in the tree): the views LinkActivity looks up.
package om;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import oi.R;

public final class LinkBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final WebView webView;
  @NonNull public final View storytellerDissmissArea;
  @NonNull public final LinearLayout storytellerMoreMenu;
  @NonNull public final TextView storytellerLinkTitle;
  @NonNull public final TextView storytellerLinkSubTitle;
  @NonNull public final View topDivider;
  @NonNull public final ImageButton exitButton;
  @NonNull public final ImageButton moreButton;
  @NonNull public final ImageButton backButton;
  @NonNull public final ImageButton forwardButton;
  @NonNull public final ImageButton reloadButton;
  @NonNull public final TextView shareButton;
  @NonNull public final TextView openInBrowserButton;

  private LinkBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    webView = rootView.findViewById(R.id.web_view);
    storytellerDissmissArea = rootView.findViewById(R.id.storyteller_dissmiss_area);
    storytellerMoreMenu = rootView.findViewById(R.id.storyteller_more_menu);
    storytellerLinkTitle = rootView.findViewById(R.id.storyteller_link_title);
    storytellerLinkSubTitle = rootView.findViewById(R.id.storyteller_link_sub_title);
    topDivider = rootView.findViewById(R.id.top_divider);
    exitButton = rootView.findViewById(R.id.exit_button);
    moreButton = rootView.findViewById(R.id.more_button);
    backButton = rootView.findViewById(R.id.back_button);
    forwardButton = rootView.findViewById(R.id.forward_button);
    reloadButton = rootView.findViewById(R.id.reload_button);
    shareButton = rootView.findViewById(R.id.share_button);
    openInBrowserButton = rootView.findViewById(R.id.open_in_browser_button);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkBinding inflate(@NonNull LayoutInflater inflater) {
    return new LinkBinding((FrameLayout) inflater.inflate(R.layout.activity_link, null, false));
  }
}
