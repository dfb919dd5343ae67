package com.evvovia.aicartoon.ui.page;

import android.content.Intent;

import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import com.blankj.utilcode.util.ActivityUtils;
import com.evvovia.aicartoon.net.NetworkApi;
import com.evvovia.aicartoon.net.NetworkApiKt;
import com.evvovia.aicartoon.ui.act.RmVideoTagCtlAct;
import com.evvovia.aicartoon.ui.act.WebUrlAct;

import org.jetbrains.compose.resources.d0_2;
import org.jetbrains.compose.resources.g;
import org.jetbrains.compose.resources.h;

import descriptors.BuiltDescriptor;
import descriptors.DescriptorBuilder;
import descriptors.DescriptorKind;
import descriptors.TypeDescriptor;
import sets.SetFactory;
import kotlin.Unit;

/**
 * One class backs many unrelated actions and providers, chosen by mode. Action branches return
 * Unit, and provider branches return the value they build.
 */
public final class ResourceProviderLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;

    public ResourceProviderLambda(int mode) {
        this.mode = mode;
    }

    @Override  // functions.ComposeAction
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                ActivityUtils.startActivity(new Intent(ActivityUtils.getTopActivity(), WebUrlAct.class).putExtra("WEB_URL", "https://agreements.example/agreement/%E7%A7%AF%E5%88%86%E5%8D%8F%E8%AE%AE.html").putExtra("TITLE_TEXT", "积分服务协议"));
                return unit;
            case 1:
                // Mode 1 does nothing and returns Unit.
                return unit;
            case 2:
                ActivityUtils.finishActivity(RmVideoTagCtlAct.class, true);
                return unit;
            case 3:
                ActivityUtils.finishActivity(WebUrlAct.class, true);
                return unit;
            case 4:
                // This builds the serial descriptor for kotlin.Unit as an OBJECT kind with no type
                // parameters. Both guard checks always pass for these constant inputs.
                DescriptorKind kind = DescriptorKind.OBJECT;
                TypeDescriptor[] typeParameters = new TypeDescriptor[0];
                if (strings.StringChecks.isBlank("kotlin.Unit")) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                }
                if (kind.equals(DescriptorKind.CLASS)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                }
                DescriptorBuilder builder = new DescriptorBuilder("kotlin.Unit");
                return new BuiltDescriptor("kotlin.Unit", kind, builder.elements.size(), kotlin.collections.r.T(typeParameters), builder);
            case 5:
                // Modes 5 to 8 return whatever the called factory gives, and it is fetched again
                // on each invoke.
                return LocalSavedStateRegistryOwnerKt.a();
            case 6:
                return NetworkApi.createCookieJar();
            case 7:
                return NetworkApi.createInstance();
            case 8:
                return NetworkApiKt.createService();
            case 9:
                // Modes 9 to 14 each map one drawable key to a single xxhdpi webp path. The key
                // and file name must stay in step.
                return new h("drawable:compose_views_password_hide", SetFactory.of(new d0_2("composeResources/io.github.ltttttttttttt.composeviews.generated.resources/drawable-xxhdpi/compose_views_password_hide.webp", SetFactory.of(g.XXHDPI))));
            case 10:
                return new h("drawable:compose_views_password_show", SetFactory.of(new d0_2("composeResources/io.github.ltttttttttttt.composeviews.generated.resources/drawable-xxhdpi/compose_views_password_show.webp", SetFactory.of(g.XXHDPI))));
            case 11:
                return new h("drawable:compose_views_refresh_layout_arrow", SetFactory.of(new d0_2("composeResources/io.github.ltttttttttttt.composeviews.generated.resources/drawable-xxhdpi/compose_views_refresh_layout_arrow.webp", SetFactory.of(g.XXHDPI))));
            case 12:
                return new h("drawable:compose_views_refresh_layout_loading", SetFactory.of(new d0_2("composeResources/io.github.ltttttttttttt.composeviews.generated.resources/drawable-xxhdpi/compose_views_refresh_layout_loading.webp", SetFactory.of(g.XXHDPI))));
            case 13:
                return new h("drawable:star_bar_star", SetFactory.of(new d0_2("composeResources/io.github.ltttttttttttt.composeviews.generated.resources/drawable-xxhdpi/star_bar_star.webp", SetFactory.of(g.XXHDPI))));
            case 14:
                return new h("drawable:star_bar_star_select", SetFactory.of(new d0_2("composeResources/io.github.ltttttttttttt.composeviews.generated.resources/drawable-xxhdpi/star_bar_star_select.webp", SetFactory.of(g.XXHDPI))));
            // Every unlisted mode lands here, including negatives and values above 14. New objects
            // are created on each call.
            default:
                return new coil3.network.okhttp.internal.b(new okhttp3.o0_2());
        }
    }

    /**
     * The serializer always selects mode 4, and the argument itself is not kept.
     */
    public ResourceProviderLambda(serializers.SingletonSerializer serializer) {
        this.mode = 4;
    }
}
