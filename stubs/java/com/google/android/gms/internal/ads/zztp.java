// Stand-in for Google Mobile Ads internals (play-services-ads, not available): an ad request parcel, which the ad
// fragments copy field by field.
package com.google.android.gms.internal.ads;

public class zztp {
    public final Object versionCode, zzcbn, extras, zzcbo, zzcbp, zzcbq, zzabj;
    public final boolean zzbke;
    public final Object zzcbr, zzcbs, zzng, zzcbt, zzcbu, zzcbv, zzcbw, zzcbx, zzcby, zzcbz, zzcca, zzabk, zzabl;

    public zztp(Object versionCode, Object zzcbn, Object extras, Object zzcbo, Object zzcbp, Object zzcbq, Object zzabj,
                boolean zzbke, Object zzcbr, Object zzcbs, Object zzng, Object zzcbt, Object zzcbu, Object zzcbv,
                Object zzcbw, Object zzcbx, Object zzcby, Object zzcbz, Object zzcca, Object zzabk, Object zzabl) {
        this.versionCode = versionCode;
        this.zzcbn = zzcbn;
        this.extras = extras;
        this.zzcbo = zzcbo;
        this.zzcbp = zzcbp;
        this.zzcbq = zzcbq;
        this.zzabj = zzabj;
        this.zzbke = zzbke;
        this.zzcbr = zzcbr;
        this.zzcbs = zzcbs;
        this.zzng = zzng;
        this.zzcbt = zzcbt;
        this.zzcbu = zzcbu;
        this.zzcbv = zzcbv;
        this.zzcbw = zzcbw;
        this.zzcbx = zzcbx;
        this.zzcby = zzcby;
        this.zzcbz = zzcbz;
        this.zzcca = zzcca;
        this.zzabk = zzabk;
        this.zzabl = zzabl;
    }
}
