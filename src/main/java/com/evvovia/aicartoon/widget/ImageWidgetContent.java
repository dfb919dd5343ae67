/*
 * Replays AvatarImage with stored arguments whenever Compose invokes it with a composer and an
 * int, then returns Unit.
 */
package com.evvovia.aicartoon.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import kotlin.Unit;

/**
 * Holds the arguments of one AvatarImage call so it can be replayed on recomposition.
 */
public final class ImageWidgetContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $imageUrl;
    public final int $contentDesc;
    public final Modifier $modifier;
    public final ContentScale $contentScale;
    public final int $$changed;
    public final int $$default;

    public ImageWidgetContent(String imageUrl, int contentDesc, Modifier modifier, ContentScale contentScale, int $$changed, int $$default) {
        this.$imageUrl = imageUrl;
        this.$contentDesc = contentDesc;
        this.$modifier = modifier;
        this.$contentScale = contentScale;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer) object2).getClass();
        // Sets bit 0 of the changed mask, the bit Compose uses to force the call to run, before
        // updateChangedFlags adjusts the mask; $$default is passed unchanged, so parameters that
        // were defaulted stay defaulted.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        AvatarImageKt.AvatarImage(this.$imageUrl, this.$contentDesc, this.$modifier, this.$contentScale, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
