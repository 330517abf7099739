/*
 * Frame view showing the selected VPN server's flag and name, with clicks routed to an inner root
 * view. Every constructor inflates the connection_status layout, binds its views and adds it as
 * the only child, so the setters work right after construction.
 */
package app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import valvinex.net.flagview.FlagImageView;
import valvinex.vpn.core.model.VpnServerInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fastvpn.proxychanger.surfvpn.R;

import unnamed.FastServerInfo;

public class ConnectionStatusView extends FrameLayout {

    @BindView(R.id.connection_status_country) TextView countryButton;
    @BindView(R.id.view_root) View viewRoot;
    @BindView(R.id.iv_status) FlagImageView ivStatus;
    @BindView(R.id.iv_arrow) ImageView ivArrow;

    public ConnectionStatusView(Context context) {
        super(context);
        initView();
    }

    public ConnectionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ConnectionStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Inflates with no parent, so the layout's own root becomes the single child. Binding runs on
     * that inflated view before it is added and fills the four fields the setters use.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.connection_status, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * Forwards the listener to view_root instead of this frame, so taps are handled by the
     * inflated content; the frame itself gets no listener.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        viewRoot.setOnClickListener(l);
    }

    /**
     * A null server shows the optimal location label with the BEST code. If the flag view throws
     * for a code, BEST is used instead, so an unusable country code still shows a flag.
     */
    public void setCountry(VpnServerInfo server) {
        String name;
        String countryCode;

        if (server == null) {
            name = getContext().getString(R.string.optimal_location);
            countryCode ="BEST";
        } else {
            countryCode = server.getCountryCode();
            name = server.getServerName();
        }
        Log.i("Connection", "setCountry: "+countryCode);
        try {
            ivStatus.setCountryCode(countryCode);
        } catch (Exception ignore) {
            ivStatus.setCountryCode("BEST");
        }
        countryButton.setText(name);
    }
    /**
     * Same fallback rules as setCountry, but for a FastServerInfo and without the log line.
     */
    public void setCountryFast(FastServerInfo server) {
        String name;
        String countryCode;

        if (server == null) {
            name = getContext().getString(R.string.optimal_location);
            countryCode ="BEST";
        } else {
            name = server.getServerName();
            countryCode = server.getCountryCode();
        }
        try {
            ivStatus.setCountryCode(countryCode);
        } catch (Exception ignore) {
            ivStatus.setCountryCode("BEST");
        }
        countryButton.setText(name);
    }

}
