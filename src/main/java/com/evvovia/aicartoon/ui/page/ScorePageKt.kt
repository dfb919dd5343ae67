/*
 * Draws a points top-up screen with Jetpack Compose from state held in MyScoreActVM and writes the
 * user's choices back into that view model. ScorePage starts four effects that pass the view
 * model, and a remembered PayUtils, to loading, pay-callback, payment and post-recharge helpers.
 * It then lays out a scrolling column (balance, an optional first-package card, a package grid and
 * explanation text) under a fixed bottom bar. ScoreItem and the first-package card both write the
 * chosen config's type into selectedProductId, and PayBtmUI writes the pay channel, so later steps
 * read the selection from the view model rather than from parameters. Button, agreement and dialog
 * clicks go through MyScoreActAction with a numeric code.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import com.blankj.utilcode.util.ActivityUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.dialog.WaitingDialog
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.ext.FillImage
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ui.vm.MyScoreActVM
import com.evvovia.aicartoon.util.PayUtils

/**
 * Composes the whole page; every value it shows and every selection it makes lives in vm, so
 * recomposition follows the view model's state.
 */
@Composable
fun ScorePage(vm: MyScoreActVM) {
    // PayUtils is built once, with whichever activity is on top at first composition, and is kept
    // across recompositions; it is not rebuilt if the top activity later changes.
    val payUtils = remember { PayUtils(ActivityUtils.getTopActivity()) }
    // Constant keys mean these two effects start once when ScorePage enters composition and are
    // not restarted by recomposition; leaving composition cancels them.
    LaunchedEffect("initConfig") { loadMyScoreData(vm)}
    LaunchedEffect("initPayBackState"){ setPayCallback(vm,payUtils)}
    // Keyed on orderId, so payMoney runs on first composition with the current value and again
    // each time orderId changes; a run still suspended is cancelled when the key changes.
    LaunchedEffect(vm.orderId.value) { payMoney(vm, payUtils) }
    // onRechargeSuccess runs on first composition and whenever selectedIndex changes, which only a
    // completed payment does.
    LaunchedEffect(vm.selectedIndex.value) { onRechargeSuccess(vm) }
    Box(Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.mipmap.other_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // The 194dp bottom padding equals the height of PayBtmUI's panel, which is drawn over this
        // column, so the end of the scrolled content is not hidden behind the bar; change both
        // values together.
        Column(
            Modifier
                .padding(bottom = 194.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Back finishes whatever activity is on top at click time.
            TitleBar(title = "积分充值", onBack = { ActivityUtils.getTopActivity().finish() })
            Text(
                "积分余额",
                modifier = Modifier.padding(start = 24.dp, top = 10.dp),
                color = colorResource(id = R.color.gray_A0A8AD), fontSize = 12.sp
            )
            // toInt drops the fraction rather than rounding, so a balance of 12.9 shows as 12.
            Text(
                vm.pointBalance.value.toInt().toString(), modifier = Modifier.padding(start = 24.dp, top = 10.dp),
                color = Color.White, fontSize = 30.sp, fontWeight = FontWeight.Medium
            )
            val firstConfig = vm.vipTypes[0]
            // The featured card is drawn only when the first config's type is exactly "test"; any
            // other first entry leaves this area empty.
            if (firstConfig.type == "test") {
                // Selection is matched on the config's type, the same key ScoreItem writes, so
                // selecting here and in the grid share one state.
                val selected = vm.selectedProductId.value == firstConfig.type
                // The 142dp box holds the card inset 8dp from the top plus the badge drawn after
                // it at the top-left, so the badge overlaps the card's top edge and sits above it.
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp)
                        .size(142.dp)
                ) {
                    // 主要内容区域（不包括顶部下标）
                    Box(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .fillMaxSize()
                            .border(
                                if (selected) 2.dp else 0.5.dp,
                                color = colorResource(id = if (selected) R.color.blue_3AA3FB else R.color.black_173957),
                                shape = RoundedCornerShape(16.dp, 28.dp, 16.dp, 16.dp)
                            )
                            .clickable {
                                // This mirrors ScoreItem's click: the selection is the type.
                                val testConfig = vm.vipTypes[0]
                                vm.selectedProductId.value = testConfig.type
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // 标题文字
                        Text(
                            text = firstConfig.name,
                            modifier = Modifier
                                .padding(top = 20.dp)
                                .align(Alignment.TopCenter),
                            color = Color.White,
                            fontSize = 15.sp
                        )
                        Text(
                            buildAnnotatedString {
                                append("￥")
                                withStyle(SpanStyle(fontSize = 28.sp)) {
                                    val string = firstConfig.amount.toString()
                                    // Whole amounts lose their trailing ".0": 9.0 becomes "9",
                                    // 100.0 becomes "100", while 9.9 stays "9.9".
                                    append(if (string.endsWith(".0")) string.replace(".0", "") else string)
                                }
                            }, modifier = Modifier
                                .padding(top = 45.dp)
                                .align(Alignment.TopCenter),
                            color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold
                        )

                        // 原价
                        Text(
                            text = "￥19.9",
                            modifier = Modifier
                                .padding(top = 83.dp)
                                .align(Alignment.TopCenter),
                            color = colorResource(id = R.color.gray_6B7F92),
                            fontSize = 11.sp,
                            textDecoration = TextDecoration.LineThrough
                        )
                        // A null desc renders as empty text; the struck-through ￥19.9 above is
                        // fixed text and does not follow firstConfig.
                        Text(
                            text = firstConfig.desc ?: "",
                            modifier = Modifier
                                .padding(bottom = 15.dp)
                                .align(Alignment.BottomCenter),
                            color = colorResource(if (selected) R.color.blue_68CAFF else R.color.gray_8593A1),
                            fontSize = 12.sp
                        )
                    }

                    // 顶部下标（限购一次）
                    Box(
                        modifier = Modifier
                            .height(18.dp)
                            .background(
                                brush = Brush.horizontalGradient(
                                    listOf(Color(0xFFF7D283), Color(0xFFF8523C))
                                ),
                                shape = RoundedCornerShape(10.dp, 2.dp, 10.dp, 2.dp)
                            )
                            .padding(horizontal = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "限购一次",
                            color = Color.White,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
            FillImage(
                painter = painterResource(id = R.mipmap.chongzhi_now),
                modifier = Modifier
                    .padding(start = 14.dp, top = 20.dp)
                    .size(110.dp, 28.dp),
            )
            // A lazy grid inside verticalScroll needs a bounded height, hence the fixed 172dp;
            // each cell is 71dp plus 12dp top padding, so two rows (166dp) fit and more rows
            // scroll inside the grid. It lists every vipTypes entry, including the first.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .padding(start = 9.dp, top = 8.dp, end = 9.dp)
                    .height(172.dp), content = { items(vm.vipTypes) { ScoreItem(vm, it) } }
            )
            Text(
                "积分权益说明", modifier = Modifier.padding(start = 15.dp, top = 28.dp), color = colorResource(R.color.white),
                fontSize = 17.sp, fontWeight = FontWeight.Medium,
            )
            // Each explanation is followed by two newlines, so entries are separated by a blank
            // line and the text ends with trailing blank lines; an empty list gives empty text.
            var buildAnnotatedString = buildAnnotatedString {
                vm.vipExplains.forEach {
                    append("${it}\n\n")
                }
            }
            Text(
                buildAnnotatedString, modifier = Modifier
                    .padding(start = 15.dp, top = 14.dp, end = 15.dp)
                    .fillMaxWidth(),
                color = colorResource(id = R.color.gray_6B7F92),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // Drawn after the Column in the same Box, so the bar sits on top of the scrolling content.
        PayBtmUI(Modifier.align(Alignment.BottomCenter), vm)
        // The dialog is composed only while paying is true; dismissing sends action code 1 and
        // confirming sends code 2.
        if (vm.paying.value)
            WaitingDialog(
                onConfirm = MyScoreActAction(vm, 2), onDismiss = MyScoreActAction(vm, 1), controler = null
            )
    }
}

/**
 * Bottom bar of fixed 194dp height with the pay-channel choice, the recharge button and the
 * agreement row; it reads and writes only vm state and MyScoreActAction calls.
 */
@Composable
fun PayBtmUI(modifier: Modifier, vm: MyScoreActVM) {
    // remember keeps the state object vm held at first composition; writes through it land in that
    // object, but if vm.payChannel were later replaced with another object this bar would not see
    // it.
    val payChannel = remember { vm.payChannel }
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The background box and the Column are both 194dp and aligned to the bottom, so the
        // content overlays the rounded background exactly.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(194.dp)
                .background(
                    colorResource(id = R.color.black_17263D),
                    shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
                )
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .height(194.dp)
                .align(Alignment.BottomCenter)
        ) {
            Row(
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                FillImage(
                    painterResource(R.mipmap.ic_danbao_jz), Modifier
                        .padding(start = 20.dp, end = 4.dp)
                        .size(14.dp)
                )
                Text(
                    "资金由微信/支付宝担保，积分可随时用于创作",
                    color = colorResource(R.color.gray_8593A1),
                    fontSize = 12.sp
                )
            }
            Row(
                Modifier
                    .padding(horizontal = 20.dp, vertical = 15.dp)
                    .fillMaxWidth()
                    .height(44.dp),
                Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Channel values are "wx" and "ali"; any other value leaves both options
                // unhighlighted. The selected option gets a 1dp blue border instead of 0.5dp.
                val selected = payChannel.value == "wx"
                // Both options take weight 1f with an 8dp gap between them, so they split the row
                // width equally.
                Row(
                    Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .border(
                            if (selected) 1.dp else 0.5f.dp,
                            colorResource(if (selected) R.color.blue_3AA3FB else R.color.blue_344B6E),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clickable { payChannel.value = "wx" },
                    Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Equal weighted spacers on both sides center the icon and label inside the
                    // option.
                    Box(Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.mipmap.pay_ic_vx),
                        contentDescription = "payvx",
                        modifier = Modifier
                            .size(23.dp)
                    )
                    HorizontalSpace(10.dp)
                    Text(
                        "微信支付",
                        color = colorResource(R.color.white),
                        fontSize = 14.sp
                    )
                    Box(Modifier.weight(1f))
                }
                HorizontalSpace(8.dp)
                val aliSelected = payChannel.value == "ali"
                Row(
                    Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .border(
                            if (aliSelected) 1.dp else 0.5f.dp,
                            colorResource(if (aliSelected) R.color.blue_3AA3FB else R.color.blue_344B6E),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clickable { payChannel.value = "ali" },
                    Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.mipmap.pay_ic_zfb),
                        contentDescription = "payvx",
                        modifier = Modifier
                            .size(23.dp)
                    )
                    HorizontalSpace(10.dp)
                    Text(
                        "支付宝支付",
                        color = colorResource(R.color.white),
                        fontSize = 14.sp
                    )
                    Box(Modifier.weight(1f))
                }
            }
            // The action is created and invoked at click time with code 3.
            Box(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(Color(0xFF6BD9FF), Color(0xFF576AFF)),
                        ),//Brush
                        shape = RoundedCornerShape(10.dp)
                    )
                    .clickable { MyScoreActAction(vm, 3)() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "立即充值",
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Row(
                Modifier
                    .padding(start = 28.dp, top = 15.dp)
                    .fillMaxWidth(),
                Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checked state lives in the view model. Clicks are routed through
                // MyScoreActAction instead of being toggled here.
                RadioButton(
                    selected = vm.agreementChecked.value,
                    onClick = MyScoreActAction(vm, 4),
                    modifier = Modifier
                        .size(13.dp),
                    colors = RadioButtonColors(
                        selectedColor = colorResource(R.color.main_color),
                        unselectedColor = colorResource(R.color.gray_6C767C),
                        disabledSelectedColor = colorResource(R.color.gray_6C767C),
                        disabledUnselectedColor = colorResource(R.color.gray_6C767C),
                    )
                )
                Text(
                    modifier = Modifier.padding(start = 10.dp),
                    text = "点击按钮即同意",
                    fontSize = 12.sp, color = colorResource(id = R.color.gray_6C767C)
                )
                // Tapping the agreement title invokes ResourceProviderLambda with 0.
                Text(
                    modifier = Modifier.clickable { ResourceProviderLambda(0).invoke() },
                    text = "「积分服务协议」",
                    fontSize = 12.sp, color = colorResource(id = R.color.blue_68CAFF)
                )
            }
        }
    }
}

/**
 * One 104×71dp package cell; tapping it writes config.type into selectedProductId, and the
 * highlight follows that state.
 */
@Composable
fun ScoreItem(vm: MyScoreActVM, config: ConfigAllBeans.VipType.Config) {
    // Matching by type means two configs sharing a type highlight together, and tapping either
    // selects both.
    val selected = config.type == vm.selectedProductId.value
    Box(
        modifier = Modifier
            .padding(start = 5.dp, top = 12.dp, end = 5.dp)
            .size(104.dp, 71.dp)
            .clickable {
                vm.selectedProductId.value = config.type
            },
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(71.dp)
                .background(
                    colorResource(R.color.black_1B2F45),
                    RoundedCornerShape(16.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The selection is an overlay with the same background plus a 2dp main_color border;
            // unselected cells show only the base background.
            if (selected)
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            colorResource(R.color.black_1B2F45),
                            RoundedCornerShape(16.dp)
                        )
                        .border(
                            if (selected) 2.dp else 0.dp,
                            colorResource(R.color.main_color),
                            RoundedCornerShape(16.dp)
                        )
                )

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp)
            ) {
                VerticalSpace(15.dp)
                Text(
                    text = config.name,
                    color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Medium
                )
                // The two weighted boxes split the leftover height equally above and below the
                // price.
                Box(modifier = Modifier.weight(1f))
                // The amount is shown as is, without the ".0" trimming used on the featured card,
                // so 9.0 shows as ￥9.0.
                Text(
                    "￥${config.amount}", color = colorResource(if (selected) R.color.blue_68CAFF else R.color.gray_8593A1),
                    fontSize = 13.sp
                )
                Box(modifier = Modifier.weight(1f))
                VerticalSpace(9.dp)
            }
        }
    }
}
