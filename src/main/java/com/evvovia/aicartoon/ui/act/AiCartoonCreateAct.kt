/*
 * Builds the story-to-video creation screen: a prompt box with an optional .txt attachment, then
 * style, resolution and aspect-ratio pickers, and a start button. All screen state lives in the
 * view model. initData seeds manjuOrDuanju from the launching intent, and the Compose page both
 * reads and writes the view model's state holders. Choosing a file is a round trip.
 * openFileManager starts the system picker under pickFileRequestCode. onActivityResultHandled then
 * checks the result's extension and size, and for an accepted .txt file launches
 * CopyFileToTempAction on the lifecycle scope. The start button hands the prompt, ratio and
 * resolution holders to AiCartoonScriptTask.
 */
package com.evvovia.aicartoon.ui.act

import com.evvovia.aicartoon.ext.ToastUtils
import android.content.Intent
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.UriUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.entry.TempTileEntry
import com.evvovia.aicartoon.ui.vm.AiCartoonCreateActVM
import com.evvovia.aicartoon.util.FileUtils
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.LogU
import com.evvovia.aicartoon.ext.FillImage
import com.evvovia.aicartoon.ext.HorizontalSpace
import com.evvovia.aicartoon.ext.VerticalSpace
import com.evvovia.aicartoon.ui.page.TitleBar
import hint.HintContent
import app.widget.textfield.BackgroundPresets
import app.widget.textfield.TextFieldComponents.GoodTextField
import coil3.compose.AsyncImage
import kotlinx.coroutines.launch

/**
 * Hosts a Compose page inside the view-binding layout, and routes the file picker's result back
 * through onActivityResultHandled.
 */
class AiCartoonCreateAct : BaseVMActivity<AiCartoonCreateActVM, ActivityComposeBinding>() {

    /**
     * Must match the check in onActivityResultHandled, or the picked file is ignored.
     */
    private val pickFileRequestCode = 1928
    /**
     * The layout's binding exposes the cui view that initCompose fills with the Compose page.
     */
    override fun getLayoutId(): Int = R.layout.activity_compose

    override fun initData() {
        initWindow()
        // With no OPEN_FROM extra, 1 (漫剧) is preselected.
        val openFrom = intent.getIntExtra("OPEN_FROM", 1)
        // This value picks the style list shown in the style grid: 1 shows cartoonStyles, and any
        // other value shows shortStyles. For example, OPEN_FROM=2 lists shortStyles.
        vm.manjuOrDuanju.value = openFrom
    }

    override fun initView() {
    }

    override fun initCompose() {
        // cui comes from the inflated binding, so the page is mounted into that view rather than
        // set as the activity's whole content.
        mBinding.cui.setContent {
            AiCartoonCreatePage(vm)

        }
    }

    /**
     * Layers a full-size background image, the title bar, a scrolling column of inputs, and the
     * start button. The button is declared last, so it draws above the column. The column's 32dp
     * bottom padding plus its trailing 64dp spacer let the last row scroll above the 44dp button.
     */
    @Composable

    fun AiCartoonCreatePage(vm: AiCartoonCreateActVM) {
        // remember only caches the reference to the view model's holder, so writes through these
        // locals land in the view model. Reading .value during composition is what makes the page
        // redraw.
        val promptText = remember { vm.promptText }
        val promptWordCountHint = remember { vm.promptWordCountHint }
        val selectedResolution = remember { vm.selectedResolution }
        val selectedAspectRatio = remember { vm.selectedAspectRatio }
        // Not remembered; a null value means no file is attached, and it decides which bottom
        // control the prompt card shows.
        val selectedFile = vm.selectedImageUrl
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // 背景图
            Image(
                painterResource(R.mipmap.other_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // The back action just finishes the activity; no state is saved here.
            TitleBar("AI漫剧创作", { finish() })
            // The 87dp top padding keeps the inputs below the title bar, because both sit in the
            // same TopStart box.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 87.dp, bottom = 32.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Fixed 198dp prompt card. The text field's 40dp bottom padding leaves a strip for
                // the clear button and the counter, so typed text never runs under them.
                Box(
                    modifier = Modifier
                        .padding(start = 14.dp, end = 14.dp)
                        .fillMaxWidth()
                        .height(198.dp)
                        .background(colorResource(R.color.black_1A2D42), RoundedCornerShape(16.dp))
                ) {
                    // Every edit replaces the prompt text and rebuilds the counter. maxLength 5000
                    // matches the denominator written into the counter string.
                    GoodTextField(
                        promptText.value,
                        {
                            promptText.value = it
                            // The counter is kept as "count/5000"; typing "hello" gives "5/5000".
                            // promptHint splits it on "/", so the string must keep exactly one
                            // slash.
                            vm.promptWordCountHint.value = "${it.length}/5000"
                        },
                        Modifier
                            .fillMaxSize()
                            .padding(top = 5.dp, bottom = 40.dp),
                        HintContent("请输入或粘贴故事内容", 3),
                        1000,
                        14.sp,
                        maxLength = 5000,
                        verticalAlignment = Alignment.Top,
                        background = BackgroundPresets.createBackground(
                            RoundedCornerShape(12.dp),
                            colorResource(R.color.black_1A2D42)
                        ),
                        actions = KeyboardActions(onDone = {}, onSearch = {}),
                        cursorBrush = SolidColor(colorResource(R.color.main_color))
                    )
                    // With no file attached, the upload image opens the picker. Otherwise a card
                    // shows the file's name and size, with a close icon that detaches it.
                    if (selectedFile.value == null) {
                        FillImage(
                            painterResource(R.mipmap.sc_word_btn),
                            Modifier
                                .padding(start = 16.dp, bottom = 48.dp)
                                .size(93.dp, 36.dp)
                                .align(Alignment.BottomStart)
                                .clickable {
                                    // Starts the picker round trip; the result arrives later in
                                    // onActivityResultHandled.
                                    openFileManager()
                                },
                        )
                    } else Box(
                        Modifier
                            .padding(start = 16.dp, end = 12.dp, bottom = 48.dp)
                            .fillMaxWidth()
                            .height(66.dp)
                            .align(Alignment.BottomStart)
                    ) {
                        // The outer box is 66dp high and the row is 56dp, pushed down 10dp with
                        // 4dp end padding. The 20dp close icon at TopEnd therefore hangs over the
                        // card's top-right corner.
                        Row(
                            Modifier
                                .padding(top = 10.dp, end = 4.dp)
                                .fillMaxWidth()
                                .height(56.dp)
                                .background(colorResource(R.color.black_111D2B), RoundedCornerShape(10.dp)),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Equal weighted spacers on both ends center the icon and text block
                            // horizontally inside the card.
                            Box(Modifier.weight(1f))
                            FillImage(
                                painterResource(R.mipmap.icon_txt_blue),
                                Modifier.size(24.dp)
                            )
                            HorizontalSpace(9.dp)
                            Column {
                                // The weighted spacers above and below center the name and size
                                // lines vertically within the 56dp row.
                                Box(Modifier.weight(1f))
                                Text(
                                    selectedFile.value?.fileName ?: "",
                                    color = Color.White,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Medium
                                )
                                VerticalSpace(5.dp)
                                Text(
                                    selectedFile.value?.fileSize ?: "",
                                    color = colorResource(R.color.gray_6B7F92),
                                    fontSize = 12.sp,
                                )
                                Box(Modifier.weight(1f))
                            }
                            Box(Modifier.weight(1f))
                        }
                        FillImage(
                            painterResource(R.mipmap.icon_close_gray_round),
                            Modifier
                                .size(20.dp)
                                .align(Alignment.TopEnd)
                                .clickable {
                                    // Clearing the holder switches the card back to the upload
                                    // button. The prompt text is left untouched.
                                    vm.selectedImageUrl.value = null
                                })
                    }
                    // A 34x32dp tap area in the card's bottom-left corner holds an 18dp icon at
                    // its top end. Tapping it clears the prompt.
                    Box(
                        modifier = Modifier
                            .size(34.dp, 32.dp)
                            .align(Alignment.BottomStart)
                            .clickable {
                                promptText.value = ""
                                // The reset must use the same "count/5000" form written on each
                                // edit, or the split in promptHint would break.
                                promptWordCountHint.value = "0/5000"
                            },
                        contentAlignment = Alignment.TopEnd
                    ) {
                        FillImage(
                            painterResource(R.mipmap.ic_delete_blue),
                            Modifier.size(18.dp)
                        )
                    }

                    // Colors only the typed count. "12/5000" splits into "12" and "5000", so "12"
                    // is drawn in blue and "/5000" takes the Text's gray. parts[1] needs at least
                    // one slash in the counter.
                    val promptHint = buildAnnotatedString {
                        val parts = vm.promptWordCountHint.value.split("/")
                        withStyle(
                            style = SpanStyle(
                                color = colorResource(R.color.blue_68CAFF),
                                fontSize = 12.sp,
                            )
                        ) {
                            append(parts[0])
                        }
                        append("/" + parts[1])
                    }
                    Text(
                        promptHint,
                        Modifier
                            .padding(end = 15.dp, bottom = 16.dp)
                            .align(Alignment.BottomEnd),
                        color = colorResource(R.color.gray_8593A1),
                        fontSize = 12.sp,

                        )
                }
                VerticalSpace(28.dp)
                TitleLine("视频风格")


                // A lazy grid nested in a vertically scrolling Column must have a bounded height.
                // The fixed 230dp provides it, and rows beyond that scroll inside the grid itself.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(230.dp)
                ) {
                    // Re-evaluated whenever the grid content runs, so a change to manjuOrDuanju
                    // swaps the list that is shown.
                    val styles = if (vm.manjuOrDuanju.value == 1) vm.cartoonStyles else vm.shortStyles
                    items(styles.size) { index ->
                        val style = styles[index]
                        // Selection is stored and compared by name, so two styles sharing a name
                        // would both show the selected border.
                        Column(Modifier.padding(5.dp).clickable { vm.selectedStyleName.value = style.name },
                            horizontalAlignment = Alignment.CenterHorizontally) {
                            // Coil loads style.icon asynchronously. The selected style gets a 1dp
                            // blue border, and every other one gets 0dp.
                            AsyncImage(style.icon, style.name, Modifier.size(72.dp).border(
                                if (vm.selectedStyleName.value == style.name) 1.dp else 0.dp,
                                colorResource(R.color.blue_68CAFF), RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop)
                            Text(style.name, color = Color.White, fontSize = 12.sp)
                        }
                    }
                }

                // 视频清晰度
                VerticalSpace(28.dp)
                TitleLine("视频清晰度")
                VerticalSpace(15.dp)
                // Each option takes weight 1, so the options split the row width equally, with
                // 10dp gaps between them.
                Row(
                    modifier = Modifier
                        .padding(start = 14.dp, end = 14.dp)
                        .fillMaxWidth()
                        .height(38.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Selection compares option strings directly, so the stored value must equal
                    // one of vm.resolutionOptions exactly.
                    vm.resolutionOptions.forEach { res ->
                        val selected = selectedResolution.value == res
                        Box(
                            modifier = Modifier.weight(1f)
                                .fillMaxHeight()
                                .border(
                                    if (selected) 1.dp else 0.5.dp,
                                    colorResource(if (selected) R.color.blue_68CAFF else R.color.dark_344B6E),
                                    RoundedCornerShape(8.dp)
                                )
                                .clickable { selectedResolution.value = res }
                        ) {

                            Text(
                                res,
                                Modifier.align(Alignment.Center),
                                color = colorResource(if (selected) R.color.white else R.color.gray_8593A1),
                            )
                            // Only the labels "480P", "720P" and "1080P" get a corner badge; any
                            // other option shows plain text.
                            when (res) {
                                "480P" -> Box(
                                    Modifier
                                        .size(28.dp, 16.dp)
                                        .background(
                                            Brush.horizontalGradient(
                                                listOf(Color(0xFF4F626E), Color(0xFF39516D))
                                            ),
                                            RoundedCornerShape(4.dp, 8.dp, 0.dp, 4.dp)
                                        )
                                        .align(Alignment.TopEnd)
                                ) {
                                    Text(
                                        "标清",
                                        Modifier.align(Alignment.Center),
                                        color = Color.White,
                                        fontSize = 10.sp
                                    )
                                }

                                "720P" -> Box(
                                    Modifier
                                        .size(28.dp, 16.dp)
                                        .background(
                                            Brush.horizontalGradient(
                                                listOf(Color(0xFF788AFF), Color(0xFF68CCFF))
                                            ),
                                            RoundedCornerShape(4.dp, 8.dp, 0.dp, 4.dp)
                                        )
                                        .align(Alignment.TopEnd)
                                ) {
                                    Text(
                                        "高清",
                                        Modifier.align(Alignment.Center),
                                        color = Color.White,
                                        fontSize = 10.sp
                                    )
                                }

                                "1080P" -> Box(
                                    Modifier
                                        .size(28.dp, 16.dp)
                                        .background(
                                            Brush.horizontalGradient(
                                                listOf(Color(0xFFF8E38E), Color(0xFFFCCE84))
                                            ),
                                            RoundedCornerShape(4.dp, 8.dp, 0.dp, 4.dp)
                                        )
                                        .align(Alignment.TopEnd)
                                ) {
                                    Text(
                                        "超清",
                                        Modifier.align(Alignment.Center),
                                        color = colorResource(R.color.brown_6B470F),
                                        fontSize = 10.sp
                                    )
                                }

                                else -> {}
                            }
                        }
                        // The gap is skipped after the option whose label is "1080P", wherever it
                        // appears in the list, not after the last element.
                        if (res != "1080P") {
                            HorizontalSpace(10.dp)
                        }
                    }
                }
                VerticalSpace(28.dp)
                TitleLine("视频比例")
                VerticalSpace(10.dp)
                // Same bounded-height rule as the style grid: 96dp tall with three fixed columns.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier
                        .padding(start = 9.dp, end = 9.dp)
                        .fillMaxWidth()
                        .height(96.dp)
                ) {
                    // The handler is built on each run of the grid content and invoked with this
                    // LazyGridScope as receiver, so it adds the ratio cells itself.
                    AiCartoonInputHandler(vm, selectedAspectRatio).invoke(this)
                }
                VerticalSpace(64.dp)
            }

            // Aligned to the bottom of the outer box, not placed inside the scrolling column, so
            // it stays put while the inputs scroll.
            Box(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, bottom = 32.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(
                        Brush.horizontalGradient(listOf(Color(0xFF68CCFF), Color(0xFF788AFF))),
                        RoundedCornerShape(10.dp)
                    )
                    .align(Alignment.BottomCenter)
                    .clickable {
                        // A new task is created on every tap. The chosen style and the attached
                        // file reach it only through vm, not as arguments.
                        AiCartoonScriptTask(vm, promptText, this@AiCartoonCreateAct, selectedAspectRatio, selectedResolution).invoke()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "立即创作",
                    color = colorResource(R.color.white),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
            }

        }

    }

    /**
     * Section header: a 4x14dp vertical gradient bar, then white text. The bar's 14dp start inset
     * lines up with the prompt card's 14dp side padding.
     */
    @Composable
    fun TitleLine(string: String) {
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 14.dp, end = 6.dp)
                    .size(4.dp, 14.dp)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color(0xFF788AFF), // 上端
                                Color(0xFF68CCFF), // 下端
                            )
                        ),
                        shape = RoundedCornerShape(1.dp)
                    )
            )
            Text(
                string,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    override fun normalClick(view: View?) {
    }

    /**
     * Any other request code, a cancelled pick, or a missing data URI falls through silently with
     * no message.
     */
    override fun onActivityResultHandled(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == pickFileRequestCode && resultCode == RESULT_OK && null != data && null != data.data) {
            // The File is used for the size check and as the copy source. filePath is used for the
            // extension check and to name the temp copy.
            val file = UriUtils.uri2File(data.data)
            val filePath = FileUtils.getFilePath(this, data.data)

            // The comparison is exact and case-sensitive, so a name ending in ".TXT" gets the
            // unsupported-format toast.
            if (com.blankj.utilcode.util.FileUtils.getFileExtension(filePath) == "txt") {
                // 单位byte
                if (file.length() > 10240) {
                    // Reached only for files over 10240 bytes; a file of exactly 10240 bytes still
                    // passes.
                    ToastUtils.showToast("txt文档不能大小超过10K")
                    return
                }
                // The formatted size string is passed on to the copy action, while the raw byte
                // count is only logged.
                val fileSize = GeneralUtil.getFileSize(file.length())
                LogU.d("文件大小==" + file.length())
                // The temp copies go under the app's external cache path, in a "temp" subfolder.
                val tempFolder = PathUtils.getExternalAppCachePath() + "/temp"
                //创建临时对象
                val localTempFilePath = "$tempFolder/$filePath"
                // Any earlier copy at the same path is removed before the folder is ensured, so a
                // repeated pick of the same file starts fresh.
                GeneralUtil.deleteWhenFileExist(localTempFilePath)
                GeneralUtil.mkDirs(tempFolder)
                // The copy runs in a coroutine tied to the activity's lifecycle, so it is
                // cancelled if the activity is destroyed first.
                lifecycleScope.launch {
                    CopyFileToTempAction(file, localTempFilePath, this@AiCartoonCreateAct, filePath ?: "", fileSize).execute()
                }
                // Returning here keeps an accepted file from also triggering the
                // unsupported-format toast below.
                return
            }
            // Shown for any picked file whose extension is not exactly "txt".
            ToastUtils.showToast("仅支持txt格式哦")
        }
    }

    override fun singeClick(view: View?) {
    }

    /**
     * Called from the upload button, which is shown only while no file is attached.
     */
    fun openFileManager() {
        // Opens the system picker. The result comes back to onActivityResultHandled under
        // pickFileRequestCode.
        GeneralUtil.openFileManagerSys(this, pickFileRequestCode)
    }

    override fun onUiEvent(event: RefreshEvent) {
    }

    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: AiCartoonCreateActVM) {
    }

    /**
     * Kept in the companion object so the ratio cell can be composed without an instance of the
     * activity.
     */
    companion object {
        /** One cell of the ratio grid; a tap makes it the selected ratio. */
        @Composable
        fun AspectRatioItemStart(item: String, state: androidx.compose.runtime.MutableState<String>) {
            // Selection is plain string equality against the shared state, so duplicate ratio
            // labels would highlight together.
            val selected = state.value == item
            // Each cell takes 48dp of height: a 38dp box plus 5dp of padding above and below. The
            // selected cell gets a 1dp blue border, and the others a 0.5dp dark one.
            Box(
                Modifier.padding(5.dp).fillMaxWidth().height(38.dp)
                    .border(if (selected) 1.dp else 0.5.dp,
                        colorResource(if (selected) R.color.blue_68CAFF else R.color.dark_344B6E), RoundedCornerShape(8.dp))
                    .clickable { state.value = item },
                contentAlignment = Alignment.Center
            ) {
                // The label color follows the selection: white when selected, gray otherwise.
                Text(item, color = colorResource(if (selected) R.color.white else R.color.gray_8593A1))
            }
        }
    }
}
