/*
 * Builds the Compose UI of a profile page from a MyVM. renderMyPage starts vm.initUI, then stacks
 * renderHeader and a rounded LazyColumn in one Box. A fixed top padding pushes the list down so it
 * begins over the lower part of the header. renderHeader reads vm.userInfo for the avatar,
 * nickname, ID and VIP texts. renderSingleItem draws one entry of vm.myActFunList with an optional
 * arrow or switch. Apart from each item's switch value, nothing is held here: all values are read
 * from vm during composition, so the page refreshes only when those reads are Compose state.
 */
package com.evvovia.aicartoon.ui.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.entry.MyActFunListItemBean
import com.evvovia.aicartoon.ui.act.ActionRunner
import com.evvovia.aicartoon.ui.vm.MyVM
import com.evvovia.aicartoon.widget.SwitchToggle

object MyPageComposables {
    @JvmStatic
    @Composable
    fun renderMyPage(vm: MyVM) {
        // The key is a constant, so initUI runs once when the page enters composition and is not
        // restarted by recomposition. It is cancelled if the page leaves composition and starts
        // again if the page re-enters it.
        LaunchedEffect("initUI") {
            vm.initUI()
        }

        // Children of a Box are layered in order. The header is drawn first, and the list is drawn
        // on top of it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            renderHeader(vm)
            // The list fills the page and is offset by padding rather than laid out below the
            // header. At 226 dp from the top, it overlaps the part of the header image that lies
            // below that line.
            LazyColumn(
                modifier = Modifier
                    .padding(start = 14.dp, top = 226.dp, end = 14.dp, bottom = 14.dp)
                    .fillMaxWidth()
                    .background(
                        colorResource(R.color.black_1A2D42),
                        shape = RoundedCornerShape(12.dp)
                    )
            ) {
                // The item count is read from the list's size on each composition. The !! makes a
                // null entry throw instead of being skipped.
                items(vm.myActFunList.size) { i ->
                    renderSingleItem(
                        vm.myActFunList[i]!!,
                        vm
                    )
                }
            }
        }
    }

    @JvmStatic
    @Composable
    fun renderHeader(vm: MyVM) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // Refs are only needed for children placed with constrainAs. Here those are the
            // background image, the user row, the VIP card and the buy button.
            val (userBg, userInfoContainer, ivUserAvatar, userVip, stVipTitle, stReminderOfVip, btVipBuy) = createRefs()

            Image(
                painter = painterResource(R.mipmap.user_bg_title),
                contentDescription = stringResource(R.string.app_name),
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(293.dp)
                    .constrainAs(userBg) {
                        linkTo(start = parent.start, end = parent.end)
                    }
            )

            // The row is pinned 70 dp below the top of the layout, so it sits over the background
            // image.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(ref = userInfoContainer) {
                        linkTo(start = parent.start, end = parent.end)
                        top.linkTo(parent.top, margin = 70.dp)
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                //头像
                Image(
                    painter = painterResource(if (vm.userInfo.isVip) R.mipmap.head_vip else R.mipmap.head_no_vip),
                    contentDescription = stringResource(R.string.app_name),
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .padding(start = 14.dp)
                        .size(62.dp)
                )

                // With weight(1f), the text column takes all width left between the avatar and the
                // arrow, so its centred texts are centred in that gap.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 18.dp)
                        .wrapContentSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = vm.userInfo.nickName,
                        color = colorResource(R.color.white),
                        fontSize = 16.sp
                    )
                    Text(
                        text = makeUserId(vm.userInfo.userId),
                        color = colorResource(R.color.gray_F6F7FB),
                        fontSize = 16.sp,
                        modifier = Modifier
                            .padding(top = 7.dp)
                    )
                }

                Image(
                    painterResource(R.mipmap.arr_gray_row_d),
                    contentDescription = stringResource(R.string.app_name),
                    modifier = Modifier
                        .padding(end = 24.dp)
                        .size(18.dp)
                )
            }

            // Padding is applied before constrainAs, so the 21 dp top padding adds to the 202 dp
            // margin. The card's white background therefore starts 223 dp from the top.
            Column(
                modifier = Modifier
                    .padding(start = 14.dp, top = 21.dp, end = 14.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        colorResource(R.color.white),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .constrainAs(ref = userVip) {
                        linkTo(
                            start = parent.start,
                            end = parent.end
                        )
                        top.linkTo(parent.top, margin = 202.dp)
                    },
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title text and its colour both switch on isVip, so both change together
                    // with the avatar image.
                    Text(
                        text = makeVipTitle(vm.userInfo.isVip),
                        color = if (vm.userInfo.isVip) colorResource(R.color.black) else Color(
                            0xFFFF5A79
                        ),
                        fontWeight = FontWeight.W500,
                        fontSize = 15.sp,
                        modifier = Modifier
                            .padding(start = 30.dp, top = 13.dp)
                    )

                    Text(
                        text = "点击查看权益",
                        color = Color(0xFF03C2CE),
                        fontWeight = FontWeight.W400,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Right,
                        modifier = Modifier
                            .padding(top = 15.dp, end = 30.dp)
                    )
                }

                // For a VIP with an empty signedTime, the text stays empty. The Text below still
                // takes its 6 dp top and 22 dp bottom padding, so the card keeps roughly its
                // height.
                var reminderOfVipOrNoVip = ""
                if (vm.userInfo.isVip) {
                    if (vm.userInfo.signedTime.isNotEmpty())
                        reminderOfVipOrNoVip =
                            "您的会员将于 ${vm.userInfo.signedTime} 到期 >"
                } else {
                    reminderOfVipOrNoVip = "点击更多会员专属特权功能 >"
                }
                Text(
                    text = reminderOfVipOrNoVip,
                    color = if (vm.userInfo.isVip) Color(0xFF424242) else Color(0xFFFF607E),
                    fontSize = 12.sp,
                    modifier = Modifier
                        .padding(start = 30.dp, top = 6.dp, bottom = 22.dp)
                )
            }


            // The click is handed to the shared OpenVipOrLoginLambda instance. Nothing on this
            // page changes directly when it is clicked.
            Button(
                onClick = {
                    OpenVipOrLoginLambda.INSTANCE.invoke()
                },
                modifier = Modifier
                    .padding(end = 20.dp)
                    .width(105.dp)
                    .height(38.dp)
                    .background(
                        colorResource(R.color.white),
                        RoundedCornerShape(7.dp)
                    )
                    .constrainAs(ref = btVipBuy) {
                        // The button is anchored only by its end edge and a 62 dp top margin. Its
                        // 20 dp end padding keeps the 105 by 38 dp button off the right edge.
                        end.linkTo(parent.end)
                        top.linkTo(parent.top, margin = 62.dp)
                    },
                colors = ButtonDefaults.buttonColors(Color.Transparent)
            ) {
                Text(
                    text = "开通会员",
                    color = colorResource(R.color.black),
                    fontWeight = FontWeight.W700,
                    fontSize = 13.sp,
                )
            }
        }
    }


    @JvmStatic
    @Composable
    fun renderSingleItem(bean: MyActFunListItemBean, vm: MyVM) {
        // The remembered state seeds from bean.switchChecked only the first time this item slot is
        // composed. A later change to the bean from elsewhere does not reach this state unless the
        // slot is composed anew.
        val isChecked = remember { mutableStateOf(bean.switchChecked) }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable {
                        // A new ActionRunner is built for the bean on each click and invoked at
                        // once. The row fills the whole 50 dp Box, so any click that is not taken
                        // by the switch reaches it.
                        ActionRunner(bean, 11)()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {

                Image(
                    painter = painterResource(bean.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .size(19.dp)
                )

                Text(
                    text = bean.text,
                    modifier = Modifier
                        .padding(start = 14.dp),
                    color = colorResource(R.color.gray_F6F7FB),
                    fontSize = 15.sp
                )
            }

            // The arrow takes precedence. If both showArr and showCheckBox are true, only the
            // arrow is shown.
            if (bean.showArr) {
                Image(
                    painter = painterResource(R.mipmap.arr_gray_row_d),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 14.dp)
                        .size(10.dp)
                        .align(Alignment.CenterEnd)
                )
            } else if (bean.showCheckBox) {
                // setChecked writes the value to the bean as well as to the local state. When the
                // lazy list drops this item and composes it again, the remembered state reads the
                // last value back from the bean.
                SwitchToggle(
                    width = 60.dp,
                    height = 28.dp,
                    isChecked = isChecked.value,
                    setChecked = {
                        bean.switchChecked = it
                        isChecked.value = it
                    },
                    switchColor = Color(0xFF8566FF),
                    dialogBgColor = Color(0xFFF8F8F8),
                    dialogIconColor = Color(0xFFFFFFFF),
                    0f,
                    0f,
                    0f,
                    0f,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .align(Alignment.CenterEnd)
                )
            }
        }
    }

    /**
     * A blank userId still yields the prefix alone.
     */
    private fun makeUserId(userId: String) = "ID：$userId"

    private fun makeVipTitle(isVip: Boolean) = if (isVip) "VIP会员" else "普通用户"
}
