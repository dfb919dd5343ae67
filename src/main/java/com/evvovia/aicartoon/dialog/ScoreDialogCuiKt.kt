/*
 * Builds the points recharge dialog. ScoreDialogCui reads the stored config JSON once and fills a
 * state list of plans from it. It also holds the selected plan and pay type, and passes all of
 * these to ScoreDialogCuiContent. The panel draws one ScoreItem per plan. Every item reads and
 * writes the same selection state, so a tap moves the highlight across the whole row. The confirm
 * button sends the current plan to onConfirm.
 */
package com.evvovia.aicartoon.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ext.isNotNullOrEmpty
import com.evvovia.aicartoon.util.MMKVUtil

/**
 * 充值弹窗
 * @param onConfirm 确认充值的回调
 * @param onDismiss 弹窗消失之后的回调
 */

@Composable
fun ScoreDialogCui(
    onConfirm: (ConfigAllBeans.VipType.Config) -> Unit,
    onDismiss: () -> Unit,
    needScore: Int
) {
    // Starts as null. It stays null if no config is stored, and a null selection makes the confirm
    // button do nothing.
    val currentSelectType = remember { mutableStateOf<ConfigAllBeans.VipType.Config?>(null) }
    //支付类型
    val payType = remember { mutableStateOf("wx") }
    // This is a snapshot state list, so the FlowRow in the panel recomposes when the effect below
    // clears it and refills it.
    val vipTypeList = remember { mutableStateListOf<ConfigAllBeans.VipType.Config>() }
    // The score is read from storage each time this function composes. It is a plain value, not
    // observed state, so a stored change appears only after ScoreDialogCui recomposes.
    val score = MMKVUtil.User.score

    // The key is a constant, so the block runs once each time the dialog enters composition. If
    // the stored JSON is null or empty, the list stays empty and no plan is selected.
    LaunchedEffect("InitScoreList") {
        val string = MMKVUtil.AppConfig.allConfigJson
        if (string.isNotNullOrEmpty()) {
            val configAllBean = GsonUtils.fromJson<ConfigAllBeans>(
                string,
                ConfigAllBeans::class.java
            )
            vipTypeList.clear()
            // The first plan is preselected, so the confirm button has a plan as soon as the list
            // loads. The selection and the list are both snapshot state, so one recomposition
            // shows them together.
            currentSelectType.value = configAllBean.vip_type.config[0]
            vipTypeList.addAll(configAllBean.vip_type.config)
        }
    }

    // usePlatformDefaultWidth = false lets the panel use the full screen width instead of the
    // platform's dialog width. A tap outside or the back key calls onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        ScoreDialogCuiContent(onDismiss, needScore, score, vipTypeList, currentSelectType, onConfirm, payType)
    }

}

/**
 * Draws one plan card of 104 by 71 dp. Tapping the card makes its plan the shared selection. The
 * selected card gets a main_color border and a blue price; unselected cards show a gray price.
 */
@Composable
fun ScoreItem(
    config: ConfigAllBeans.VipType.Config,
    currentSelectType: MutableState<ConfigAllBeans.VipType.Config?>
) {
    // Matches on the type field, not on object identity. If the selection has type 2, every card
    // with type 2 is highlighted, even after the list is refilled with new objects.
    val currentSelect = config.type == currentSelectType.value?.type
    Box(
        modifier = Modifier
            .padding(start = 5.dp, top = 12.dp, end = 5.dp)
            .size(104.dp, 71.dp)
            .clickable {
                // Tapping the selected card again changes nothing, so the selection can never be
                // cleared from here.
                currentSelectType.value = config
            },
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(71.dp)
                .background(colorResource(R.color.black_1B2F45), RoundedCornerShape(16.dp))
        ) {
            // The selected state adds an overlay with the same background and a 2 dp border. The
            // Column comes after the overlay in the same Box, so the texts draw on top of the
            // border.
            if (currentSelect) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(R.color.black_1B2F45), RoundedCornerShape(16.dp))
                        .border(
                            2.dp,
                            colorResource(R.color.main_color),
                            RoundedCornerShape(16.dp)
                        )
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(90.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                VerticalSpace(15.dp)
                Text(
                    text = config.name,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color.White
                )

                // This spacer and the one below have equal weights. They split the Column's
                // leftover height evenly, which keeps the price centered between the name and the
                // bottom gap.
                Box(modifier = Modifier.weight(1f))

                Text(
                    text = "￥${config.amount}",
                    fontSize = 13.sp,
                    color = colorResource(
                        if (currentSelect) R.color.blue_68CAFF else R.color.gray_8593A1
                    )
                )

                Box(modifier = Modifier.weight(1f))

                VerticalSpace(9.dp)
            }
        }
    }
}

/**
 * Panel of the recharge dialog: needed and current points, the plans, the pay type ("wx" or
 * "ali") and the confirm button, which hands the selected plan to onConfirm.
 */
@Composable
fun ScoreDialogCuiContent(
    onDismiss: () -> Unit,
    needScore: Int,
    score: Int,
    list: SnapshotStateList<ConfigAllBeans.VipType.Config>,
    currentSelectType: MutableState<ConfigAllBeans.VipType.Config?>,
    onConfirm: (ConfigAllBeans.VipType.Config) -> Unit,
    payType: MutableState<String>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.black_101727), RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(text = "积分充值", fontSize = 17.sp, fontWeight = FontWeight.Medium, color = Color.White, modifier = Modifier.align(Alignment.Center))
            Image(
                painter = painterResource(R.mipmap.close_gray_dx), contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd).size(20.dp).clickable { onDismiss() }
            )
        }
        VerticalSpace(10.dp)
        Text(text = "需要${needScore}积分，当前积分${score}", fontSize = 13.sp, color = colorResource(R.color.gray_8593A1))
        // The items wrap to new lines when the width runs out, and each line is centered. Each
        // item takes 104 dp plus 10 dp of side padding.
        FlowRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            list.forEach { ScoreItem(it, currentSelectType) }
        }
        VerticalSpace(15.dp)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Each triple holds the key stored in payType, an icon and a label. Both options
            // always draw a 1 dp border, transparent when not chosen, so the layout does not shift
            // when the choice changes.
            listOf(Triple("wx", R.mipmap.pay_ic_vx, "微信支付"), Triple("ali", R.mipmap.pay_ic_zfb, "支付宝支付")).forEach { (type, icon, name) ->
                Row(
                    modifier = Modifier
                        .border(1.dp, if (payType.value == type) colorResource(R.color.main_color) else Color.Transparent, RoundedCornerShape(8.dp))
                        .clickable { payType.value = type }
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp))
                    Text(text = name, fontSize = 13.sp, color = Color.White, modifier = Modifier.padding(start = 6.dp))
                }
            }
        }
        VerticalSpace(15.dp)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(colorResource(R.color.main_color), RoundedCornerShape(22.dp))
                .clickable { currentSelectType.value?.let(onConfirm) },
            contentAlignment = Alignment.Center
        ) {
            Text(text = "立即充值", fontSize = 15.sp, color = Color.White)
        }
    }
}
