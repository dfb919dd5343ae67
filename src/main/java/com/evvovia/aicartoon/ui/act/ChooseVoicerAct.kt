/*
 * A screen for picking a voice: it loads voice entries into the view model, either from a JSON
 * string cached in MMKV or by a network request, and shows them as tabs over a horizontal pager of
 * lists. The Compose UI keeps references to the view model's own lists, so initView refills those
 * lists in place rather than replacing them. The chosen entry goes back to the caller through
 * setResult in showAlertDialog. The default selection comes in as the DEFAULT_VOICER extra and is
 * stored on the view model before the lists are built.
 */
package com.evvovia.aicartoon.ui.act

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.blankj.utilcode.util.GsonUtils
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.entry.NetVoicer
import com.evvovia.aicartoon.entry.VoicerListBeanItem
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.ChooseVoicerActVM
import com.evvovia.aicartoon.ui.vm.VoicerCall
import com.evvovia.aicartoon.ui.vm.ResultCallback
import com.evvovia.aicartoon.util.MMKVUtil
import kotlinx.coroutines.launch

class ChooseVoicerAct : BaseVMActivity<ChooseVoicerActVM, ActivityComposeBinding>() {
    override fun getLayoutId(): Int =
        R.layout.activity_compose

    override fun initData() {
        initWindow()
        // A missing extra becomes an empty string, so selectedVoicerId is never null.
        vm.selectedVoicerId = intent.getStringExtra("DEFAULT_VOICER") ?: ""
    }

    override fun initView() {
        // The three lists are cleared in place before refilling, which keeps the list objects that
        // ChooseVoicerPage captured with remember.
        vm.voicerItems.clear()
        vm.tabNames.clear()
        vm.voicerRvItems.clear()
        val voicerList = MMKVUtil.CacheConfig.voicerList
        // When nothing is cached, the request is started with a ResultCallback tagged 1, and this
        // method does no splitting itself.
        if (TextUtils.isEmpty(voicerList)) {
            // Nothing cached yet: fetch the list from the server
            FlowExtensions.launchRequest(vm,
                { VoicerCall() },
                ResultCallback(vm, 1),
                { }
            )
            // The early return keeps an empty, unparsed cache from reaching GsonUtils.
            return
        }
        val fromJson = GsonUtils.fromJson(voicerList, NetVoicer::class.java)
        // If parsing gives null, or the parsed object has no voicer list, an empty list is added
        // instead. The items are in voicerItems before splitVoicerItems is called.
        vm.voicerItems.addAll(fromJson?.voicer ?: ArrayList())
        vm.splitVoicerItems()
    }

    override fun initCompose() {
        mBinding.cui.setContent {
            ChooseVoicerPage(vm)
        }
    }

    @Composable
    fun ChooseVoicerPage(vm: ChooseVoicerActVM) {
        // The tab highlight starts on DEFAULT_PAGE, which is 0, the first tab.
        var selectedIndex by remember { mutableIntStateOf(DEFAULT_PAGE) }
        val scope = rememberCoroutineScope()
        // This keeps the view model's own list object. initView clears and refills that list
        // rather than replacing it, so this reference stays current.
        val tabNames = remember { vm.tabNames }
        // The page count is a lambda, so it reads tabNames.size when the pager asks rather than
        // once at creation.
        val pagerState = rememberPagerState(
            pageCount = { tabNames.size }
        )
        val keywordState = remember { vm.searchKeyword }
        // After a swipe changes the pager page, the tab highlight follows it.
        LaunchedEffect(pagerState.currentPage) {
            selectedIndex = pagerState.currentPage
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // Invisible input view kept in sync with the search keyword
            AndroidView(
                factory = {
                    EditText(this@ChooseVoicerAct).apply {
                        addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) = Unit

                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                            override fun afterTextChanged(s: Editable?) {
                                // Every edit is written to the view model's keyword, and a null
                                // Editable becomes an empty string.
                                keywordState.value = s?.toString().orEmpty()
                            }
                        })
                    }
                },
                update = { editText ->
                    if (editText.text.toString() != keywordState.value) {
                        editText.setText(keywordState.value)
                        // The caret goes to the end of the new text rather than back to position
                        // 0.
                        editText.text?.let { editText.setSelection(it.length) }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(0f)
            )
            // The background image is drawn after the zero-alpha EditText in the same Box, so it
            // sits above it.
            Image(
                painter = painterResource(R.mipmap.other_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Column(modifier = Modifier.fillMaxSize()) {
                TitleBar("\u9009\u62e9\u914d\u97f3\u4e3b\u64ad", { finish() })

                // The tab row and pager are only composed when at least one tab name exists.
                // Without this check, an empty pager would have no pages to show.
                if (vm.tabNames.isNotEmpty()) {
                    ScrollableTabRow(
                        selectedTabIndex = selectedIndex,
                        modifier = Modifier.fillMaxWidth().height(35.dp),
                        edgePadding = 0.dp,
                        containerColor = Color.Transparent,
                    ) {
                        // A tab click sets the highlight at once, and the pager then animates to
                        // that page in the remembered coroutine scope.
                        tabNames.forEachIndexed { index, title ->
                            Tab(
                                selected = (selectedIndex == index),
                                onClick = {
                                    selectedIndex = index
                                    scope.launch { pagerState.animateScrollToPage(index) }
                                },
                            ) {
                                val isSelected = selectedIndex == index
                                // A selected tab shows white text on black, and an unselected tab
                                // shows black text on a transparent background.
                                val bgColor =
                                    if (isSelected) colorResource(R.color.black) else colorResource(R.color.transparent)
                                val textColor =
                                    if (isSelected) colorResource(R.color.white) else colorResource(R.color.black)
                                Column(
                                    modifier = Modifier.background(bgColor)
                                ) {
                                    Text(
                                        text = title,
                                        fontSize = 12.sp, maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                        color = textColor,
                                        modifier = Modifier.padding(vertical = 10.dp, horizontal = 5.dp)
                                    )
                                }
                            }
                        }
                    }

                    // beyondViewportPageCount equals the tab count, so every page stays composed.
                    // Each page is keyed by its index. A null entry in voicerRvItems is shown as
                    // an empty list.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f),
                        beyondViewportPageCount = tabNames.size,
                        userScrollEnabled = true,
                        key = { page -> page }
                    ) { page ->
                        RvPage(vm.voicerRvItems[page] as List<VoicerListBeanItem.RvItem>? ?: listOf(), vm)
                    }
                }
            }
        }

    }

    @Composable
    fun RvPage(items: List<VoicerListBeanItem.RvItem>, vm: ChooseVoicerActVM) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Items are keyed by voice, so voice values must be unique within one page, because
            // LazyColumn rejects duplicate keys.
            items(items, key = { it.voice }) { item ->
                ListItemComposable(item, vm, this@ChooseVoicerAct, 1).invoke(null)
            }
        }
    }

    /**
     * Click handling and UI events from the base class are left empty, so this screen ignores
     * them.
     */
    override fun normalClick(view: View?) {}

    override fun singeClick(view: View?) {}

    override fun onUiEvent(event: RefreshEvent) {}

    /** Returns the chosen voice (SPEAKER_VOICER) and its name before the "-" (SPEAKER_NAME) with result 209. */
    fun showAlertDialog(item: VoicerListBeanItem.RvItem) {
        // The name is the text of item.title before its first "-", so "Narrator-soft" gives
        // "Narrator". The title must contain "-": otherwise indexOf returns -1 and substring(0,
        // -1) throws.
        setResult(209, Intent()
            .putExtra("SPEAKER_VOICER", item.voice)
            .putExtra("SPEAKER_NAME", item.title.substring(0, item.title.indexOf("-"))))
        // The activity closes right after the result is set, so the caller receives code 209 with
        // both extras.
        finish()
    }

    /**
     * No binding work is done here, because the whole UI is set through setContent in initCompose.
     */
    override fun bindViewModel(viewBinding: ActivityComposeBinding, viewMode: ChooseVoicerActVM) {}

    companion object {
        /**
         * This is the index of the tab shown first when the page opens.
         */
        const val DEFAULT_PAGE = 0
    }
}
