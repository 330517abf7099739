// Stand-in for the CalreVel ad library (the maker's ad mediation, not available): its native ad templates.
package com.calrevel.nativead.template;

import com.calrevel.nativead.R;

public enum TemplateStyle {
    INFEED_1(R.layout.ad_matrix_template_infeed),
    INFEED_3_NEW(R.layout.ad_matrix_template_infeed),
    BANNER_2(R.layout.ad_matrix_template_banner);

    final int layout;

    TemplateStyle(int layout) {
        this.layout = layout;
    }
}
