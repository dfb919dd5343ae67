/*
 * Composable body for a ConstraintLayout that draws a full-screen background image, an AvatarImage
 * inside a circular clickable Box, two texts, a Row with a text and a copy icon, a banner image
 * with styled points text, and a gradient button text. Each pass resets the ConstraintLayoutScope,
 * creates fresh references, and places every child with constrainAs using a constraint lambda
 * cached in the composer. A cached lambda is rebuilt only when a reference or the MyVM it captures
 * changes. The Box and the Row are emitted directly as layout nodes, and a SideEffect notifies the
 * owner when the scope's helpers hash changes.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ext.FillImage
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ui.vm.MyVM
import com.evvovia.aicartoon.widget.AvatarImage
import kotlin.jvm.internal.Lambda

/**
 * Function object of arity two taking the Composer and a changed-flags number; the constructor
 * fields are shared with the enclosing ConstraintLayout and read on every invocation.
 */
class UserInfoContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val vm: MyVM
) : Lambda<Any>(2), (Any?, Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any {
        // Arguments arrive untyped: the first must be the Composer and the second a Number holding
        // the changed bitmask, or the casts throw.
        val composer = o as Composer
        val intValue = (o1 as Number).toInt()
        val unit = Unit
        // The two low bits equal 2 when no input is reported changed; if the composer is also
        // skipping, the group is skipped and the previous layout stays. For example, a mask of 6
        // gives 6 and 3 = 2.
        if ((intValue and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return unit
        }
        // Trace events are only emitted while a trace is recording, and the matching traceEventEnd
        // at the end is guarded the same way.
        if (isTraceInProgress()) {
            traceEventStart(
                1200550679, intValue, -1,
                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)"
            )
        }
        contentTracker.value = unit
        // The helpers hash is read before reset() so the check at the end can tell whether this
        // pass changed the scope's helpers.
        val helpersHashCode = scope.helpersHashCode
        // reset() runs before createRefs() so this pass builds its references in a cleared scope.
        scope.reset()
        // Opens the replace group around all children; it closes just before the helpers check,
        // and any added child must stay inside it.
        composer.startReplaceGroup(32515612)
        // The background is not constrained and is emitted first, so it fills the layout behind
        // the constrained children.
        FillImage(
            painterResource(R.mipmap.other_bg, composer, 0),
            Modifier.fillMaxSize(),
            composer,
            56
        )
        // References are taken by position: component1 is the avatar frame, component2 the first
        // Text, component3 the Row, component4 the banner image, component5 its text and
        // component6 the button.
        val references = scope.createRefs()
        val component1 = references.component1()
        val component2 = references.component2()
        val component3 = references.component3()
        val component4 = references.component4()
        val component5 = references.component5()
        val component6 = references.component6()
        references.component7()
        references.component8()
        references.component9()
        var modifier: Modifier = Modifier
        // The frame is a 62 dp circle around the 60 dp avatar, which leaves a 1 dp ring on each
        // side.
        val modifier2 =
            androidx.compose.ui.autofill.a_2.d(45, modifier.size(62.dp), Color.White).clip(CircleShape)
        // Lambdas that capture nothing are stored once, while the slot is still Composer.Empty,
        // and reused on later passes; the order of rememberedValue calls must stay the same
        // between passes because slots are positional.
        var frameClick = composer.rememberedValue()
        if (frameClick == Composer.Empty) {
            frameClick = AvatarFrameClickAction.INSTANCE
            composer.updateRememberedValue(frameClick)
        }
        val clickableFrame = modifier2.clickable(onClick = frameClick as () -> Unit)
        var rememberedValue = composer.rememberedValue()
        if (rememberedValue == Composer.Empty) {
            rememberedValue = AvatarConstraints.INSTANCE
            composer.updateRememberedValue(rememberedValue)
        }
        modifier = with(scope) {
            clickableFrame.constrainAs(component1, rememberedValue as (ConstrainScope) -> Unit)
        }
        // Avatar frame: a Box node emitted by hand
        val rowMeasurePolicy =
            maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        // Long.hashCode folds the 64-bit composite key into an Int by XOR of its halves, so a key
        // of 0x100000002 gives 1 xor 2 = 3.
        val intValue2 =
            java.lang.Long.hashCode(composer.compositeKeyHashCode)
        val currentCompositionLocalMap = composer.currentCompositionLocalMap
        // materializeModifier resolves the constrained modifier against the current composition
        // before it is set on the node.
        val modifier3 = composer.materializeModifier(modifier)
        val constructor = ComposeUiNode.Constructor
        // A node can only be emitted with an applier present; invalidApplier() throws otherwise.
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        // A new node is created only while inserting; on recomposition the existing node at this
        // position is reused and updated.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val constructorImpl = Updater.constructor_impl(composer)
        androidx.activity.result.d.x(
            ComposeUiNode.Companion, constructorImpl,
            rowMeasurePolicy, constructorImpl, currentCompositionLocalMap
        )
        Updater.set_impl(
            constructorImpl,
            modifier3,
            androidx.activity.result.d.h(ComposeUiNode.Companion, constructorImpl, intValue2, constructorImpl)
        )
        val boxScopeImpl = BoxScopeInstance
        val avatarModifier = Modifier.size(60.dp).clip(CircleShape)
        var avatarClick = composer.rememberedValue()
        if (avatarClick == Composer.Empty) {
            avatarClick = LoginCacheLambda2.INSTANCE
            composer.updateRememberedValue(avatarClick)
        }
        // The value of vm.g is cast to String, so a null or non-String value throws during
        // composition.
        AvatarImage(
            vm.g.value as String,
            R.mipmap.header_ofmy_default,
            avatarModifier.clickable(onClick = avatarClick as () -> Unit),
            ContentScale.Crop, composer, 3072, 0
        )
        // Closes the Box node, whose only child is the AvatarImage.
        composer.endNode()
        var nicknameClick = composer.rememberedValue()
        if (nicknameClick == Composer.Empty) {
            nicknameClick = LoginCacheLambda3.INSTANCE
            composer.updateRememberedValue(nicknameClick)
        }
        val modifier4 =
            Modifier.clickable(onClick = nicknameClick as () -> Unit)
        // The cached constraint lambda captures component1, so it is rebuilt when changed()
        // reports a different reference and is otherwise reused.
        val changed2 = composer.changed(component1)
        var rememberedValue2 = composer.rememberedValue()
        if (changed2 || rememberedValue2 == Composer.Empty) {
            rememberedValue2 = NicknameConstraints(component1)
            composer.updateRememberedValue(rememberedValue2)
        }
        // The value of vm.e is cast to String, so it must be non-null here.
        Text(
            vm.e.value as String, with(scope) {
                modifier4.constrainAs(
                    component2,
                    rememberedValue2 as (ConstrainScope) -> Unit
                )
            }, colorResource(
                R.color.white,
                composer,
                0
            ), 18.sp, null,
            FontWeight.Medium, null, 0L, null, null,
            0L, 0, false, 0, 0, null, null, composer, 199680, 0,
            131024
        )
        // LoginCacheLambda4 captures vm, so the cached click action is replaced when a different
        // vm instance arrives; it gets 0 here and 1 for the copy icon.
        val changedInstance = composer.changedInstance(vm)
        var idRowClick = composer.rememberedValue()
        if (changedInstance || idRowClick == Composer.Empty) {
            idRowClick = LoginCacheLambda4(vm, 0)
            composer.updateRememberedValue(idRowClick)
        }
        val modifier5 = Modifier.height(20.dp)
            .clickable(onClick = idRowClick as () -> Unit)
        // The non-short-circuit or evaluates both changed() calls, so each records its slot on
        // every pass; the lambda is rebuilt if either reference changed.
        val changed3 =
            composer.changed(component2) or composer.changed(component1)
        var rememberedValue3 = composer.rememberedValue()
        if (changed3 || rememberedValue3 == Composer.Empty) {
            rememberedValue3 = UserIdRowConstraints(component2, component1)
            composer.updateRememberedValue(rememberedValue3)
        }
        val modifier6 = with(scope) {
            modifier5.constrainAs(
                component3,
                rememberedValue3 as (ConstrainScope) -> Unit
            )
        }
        // User id row: a Row node emitted by hand
        val centerVertically = Alignment.CenterVertically
        val arrangement = Arrangement.Start
        // The Row places children from the start and centers them vertically; like the Box above,
        // it is opened and closed by hand.
        val rowMeasurePolicy2 =
            rowMeasurePolicy(arrangement, centerVertically, composer, 48)
        val intValue3 =
            java.lang.Long.hashCode(composer.compositeKeyHashCode)
        val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
        val modifier7 = composer.materializeModifier(modifier6)
        val constructor2 = ComposeUiNode.Constructor
        if (composer.applier == null) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor2)
        } else {
            composer.useNode()
        }
        val constructorImpl2 = Updater.constructor_impl(composer)
        androidx.activity.result.d.x(
            ComposeUiNode.Companion, constructorImpl2,
            rowMeasurePolicy2, constructorImpl2, currentCompositionLocalMap2
        )
        Updater.set_impl(
            constructorImpl2,
            modifier7,
            androidx.activity.result.d.h(ComposeUiNode.Companion, constructorImpl2, intValue3, constructorImpl2)
        )
        // This Text takes no modifier or constraint because the Row positions it; vm.d's value
        // must be a String.
        val rowScopeInstance = RowScopeInstance
        Text(
            vm.d.value as String,
            null as Modifier?,
            colorResource(
                R.color.gray_6C767C,
                composer,
                0
            ), 12.sp, null,
            null, null, 0L, null, null,
            12.sp, 0, false, 0, 0, null, null, composer, 3072, 6,
            130034
        )
        HorizontalSpace(
            6.dp,
            composer,
            6
        )
        val painterResource = painterResource(
            R.mipmap.copy_icon,
            composer,
            0
        )
        val modifier8 = Modifier.padding(top = 1.dp)
        // dp12 is reused for the banner's side padding and the button's corner radius, so changing
        // it moves all three.
        val dp12 = 12.dp
        val modifier9 = modifier8.size(dp12)
        val changedInstance1 = composer.changedInstance(vm)
        var rememberedValue4 = composer.rememberedValue()
        if (changedInstance1 || rememberedValue4 == Composer.Empty) {
            rememberedValue4 = LoginCacheLambda4(vm, 1)
            composer.updateRememberedValue(rememberedValue4)
        }
        Image(
            painterResource, null,
            modifier9.clickable(onClick = rememberedValue4 as () -> Unit), null, null,
            0.0f, null, composer, 56, 120
        )
        // Closes the Row node; everything since its startReusableNode is the Row's content.
        composer.endNode()
        val painterResource2 = painterResource(
            R.mipmap.bg_my_mid,
            composer, 0
        )
        val contentScale = ContentScale.FillBounds
        // The banner spans the width less 12 dp on each side at a fixed 54 dp height, and
        // FillBounds stretches the image to that box.
        val modifier10 = Modifier.padding(start = dp12, end = dp12).fillMaxWidth().height(54.dp)
        val changed4 = composer.changed(component1)
        var rememberedValue5 = composer.rememberedValue()
        if (changed4 || rememberedValue5 == Composer.Empty) {
            rememberedValue5 = PointsBackgroundConstraints(component1)
            composer.updateRememberedValue(rememberedValue5)
        }
        Image(
            painterResource2, null,
            with(scope) {
                modifier10.constrainAs(
                    component4,
                    rememberedValue5 as (ConstrainScope) -> Unit
                )
            }, null, contentScale, 0.0f, null, composer, 24632, 104
        )
        // Separate group for building the points text, with one inner group per branch so that
        // switching branches does not reuse the other branch's slots.
        composer.startReplaceGroup(416789334)
        val builder = AnnotatedString.Builder()
        // When vm.h equals this fixed literal, it is appended unstyled; that branch makes no
        // composable calls, so its group is opened and closed at once.
        if (vm.h.value == "登录查看积分") {
            composer.startReplaceGroup(1926393747)
            composer.endReplaceGroup()
            builder.append(vm.h.value as String)
        } else {
            composer.startReplaceGroup(1926471371)
            // Points text is "label  value": the label gets the small grey style, the value the large yellow one
            val intRef = builder.pushStyle(
                SpanStyle(
                    color = colorResource(
                        R.color.gray_D1D1E9,
                        composer, 0
                    ), fontSize = 13.sp
                )
            )
            try {
                // The text before the first double space becomes the first span; for example,
                // "Points  120" splits into "Points" and "120".
                val list = (vm.h.value as CharSequence).split("  ")
                builder.append(list[0])
            } finally {
                // pop in finally keeps the builder's style stack balanced even if the append
                // throws.
                builder.pop(intRef)
            }
            val intRef2 = builder.pushStyle(
                SpanStyle(
                    color = colorResource(
                        R.color.yellow_FEECAA,
                        composer, 0
                    ), fontSize = 16.sp
                )
            )
            try {
                // The value is split again and the separator is put back before the second part,
                // giving "  120" in the example above; a value without a double space has no
                // second part, so this index throws, and any parts after the second are dropped.
                val list2 = (vm.h.value as CharSequence).split("  ")
                builder.append("  " + list2[1])
            } finally {
                builder.pop(intRef2)
            }
            composer.endReplaceGroup()
        }
        val annotatedString = builder.toAnnotatedString()
        composer.endReplaceGroup()
        val changed5 = composer.changed(component4)
        var pointsConstraints = composer.rememberedValue()
        if (changed5 || pointsConstraints == Composer.Empty) {
            // Both the points text and the button are constrained against component4, so their
            // lambdas are rebuilt only when that reference changes.
            pointsConstraints = PointsTextConstraints(component4)
            composer.updateRememberedValue(pointsConstraints)
        }
        Text(
            annotatedString, with(scope) {
                Modifier.constrainAs(
                    component5,
                    pointsConstraints as (ConstrainScope) -> Unit
                )
            },
            colorResource(
                R.color.white,
                composer, 0
            ), 15.sp, null,
            FontWeight.Medium, null, 0L, null, null,
            0L, 0, false, 0, 0, null, null, null, composer, 199680,
            0, 262096
        )
        val linearGradient = Brush.linearGradient(
            listOf(
                Color(4294963118L),
                Color(4294758020L)
            )
        )
        val roundedCornerShape = RoundedCornerShape(dp12)
        // background comes before size, so the gradient fills the whole 74 by 28 dp button within
        // the 12 dp rounded shape.
        val modifier11 = Modifier.background(linearGradient, roundedCornerShape).size(74.dp, 28.dp)
        var rechargeClick = composer.rememberedValue()
        if (rechargeClick == Composer.Empty) {
            rechargeClick = OpenVipOrLoginLambda.INSTANCE
            composer.updateRememberedValue(rechargeClick)
        }
        val clickableRecharge = modifier11.clickable(onClick = rechargeClick as () -> Unit)
        val changed6 = composer.changed(component4)
        var rememberedValue6 = composer.rememberedValue()
        if (changed6 || rememberedValue6 == Composer.Empty) {
            rememberedValue6 = RechargeButtonConstraints(component4)
            composer.updateRememberedValue(rememberedValue6)
        }
        val modifier12 = with(scope) {
            clickableRecharge.constrainAs(
                component6,
                rememberedValue6 as (ConstrainScope) -> Unit
            )
        }
        val medium = FontWeight.Medium
        Text(
            "立即充值", modifier12,
            colorResource(R.color.brown_805718, composer, 0),
            13.sp, null, medium, null, 0L, null,
            TextAlign.Center, 2.em, 0,
            false, 0, 0, null, null, composer, 199686, 6, 129488
        )
        composer.endReplaceGroup()
        // If this pass changed the scope's helpers hash, onHelpersChanged is scheduled as a
        // SideEffect and runs after the composition is applied, not during it.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(
                onHelpersChanged,
                composer, 6
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        return unit
    }
}
