/*
 * Shows media file thumbnails in a three-column grid, lets the user pick one and returns it to the
 * caller as an activity result. initData reads TITLE_TYPE and starts loadData, which empties the
 * view model's audios list and calls loadAllVIFiles on the IO dispatcher while a loading indicator
 * shows. The Compose page reads that same list; taps replace items with copies so that after any
 * tap at most one is selected. Both the confirm text and normalClick for tv_right_title return the
 * first selected item's file URI with a VIDEO_DURATION extra.
 */
package com.evvovia.aicartoon.ui.act

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.base.BaseVMActivity
import com.evvovia.aicartoon.base.RefreshEvent
import com.evvovia.aicartoon.databinding.ActivityComposeBinding
import com.evvovia.aicartoon.ext.FillImage
import com.evvovia.aicartoon.ui.page.TitleBar
import com.evvovia.aicartoon.ui.vm.AllAudiosFileActVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

class AllVIFileAct : BaseVMActivity<AllAudiosFileActVM, ActivityComposeBinding>() {

    /**
     * Set from the TITLE_TYPE extra, defaulting to 0; only the value 1 gives the video title, and
     * any other value gives the photo title.
     */
    var titleType = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_compose
    }

    override fun initData() {
        initWindow()
        titleType = intent.getIntExtra("TITLE_TYPE", 0)
        loadData()
    }

    fun loadData() {
        showLoading()
        // Cleared on the calling thread before the background work starts, so items from an
        // earlier load are not kept beside the new ones.
        vm.audios.clear()
        // Media files are collected off the main thread
        lifecycleScope.launch(Dispatchers.IO) {
            loadAllVIFiles()
            // dismissLoading runs only after loadAllVIFiles returns, and it is switched to the
            // main dispatcher, where showLoading was called.
            withContext(Dispatchers.Main) {
                dismissLoading()
            }
        }
    }

    override fun initCompose() {
        mBinding.cui.setContent {
            AllVIFilePage(vm)
        }
    }


    @Composable
    fun AllVIFilePage(
        b: AllAudiosFileActVM
    ){
        // remember holds the list object read on first composition; loadData clears that same
        // object rather than replacing it, and the click handlers below write into it.
        val list = remember { b.audios }
        val context = LocalContext.current
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            FillImage(
                painter = painterResource( R.mipmap.other_bg),
                modifier = Modifier.fillMaxSize()
            )
            Column (modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start){
                TitleBar(if (titleType == 1) "视频" else "照片",
                    { finish() },
                    rightContent = {
                        Text(
                            text = "确定",
                            color = Color.White,
                            modifier = Modifier.clickable {
                                // The first selected item is returned; with no selection the tap
                                // does nothing and the screen stays open.
                                val selected = list.filter { it.select }
                                if (selected.isNotEmpty()) {
                                    setResult(Activity.RESULT_OK, Intent().apply {
                                        data = Uri.fromFile(File(selected[0].path))

                                        putExtra("VIDEO_DURATION",(selected[0].duration/1000))
                                    })

                                    finish()
                                }
                            }
                        )
                    }
                )
                val state= rememberLazyGridState()
                // Three fixed columns with 2 dp side padding; each cell adds another 5 dp around
                // its bordered box.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.padding(start = 2.dp, end = 2.dp).fillMaxSize(),
                    state = state,
                    horizontalArrangement = Arrangement.SpaceAround,
                    userScrollEnabled = true) {
                    // audio is the item as of this composition; the handlers copy from it, so each
                    // tap builds on the state last drawn.
                    items(list.size) { index ->
                        val audio = list[index]

                        Box(modifier = Modifier.padding(5.dp).wrapContentSize()
                            .clickable {
                                // Tapping a tile always selects it and clears every other item, so
                                // after the loop exactly one item is selected; items are replaced
                                // with copies rather than changed in place.
                                list[index] = audio.copy(select = true)

                                for (i in list.indices){
                                    if (i != index){
                                        list[i] = list[i].copy(select = false)
                                    }
                                }
                            }.border(1.dp, if (audio.select) colorResource(R.color.blue_585AFF) else colorResource(R.color.black_7D7E9F),RoundedCornerShape(size = 5.dp))
                                , contentAlignment = Alignment.Center){

                            // The request is rebuilt on each composition of the cell and loads
                            // straight from the file on disk with a crossfade.
                            val req = ImageRequest.Builder(LocalContext.current).data(File(audio.path))
                                .crossfade(true)
                                .build()

                            AsyncImage(
                                modifier = Modifier.wrapContentSize(),
                                model = req,
                                contentDescription = "firstFrame"+audio.path,
                                placeholder = painterResource(R.mipmap.pic_placeholder),// 占位图
                                error = painterResource(R.mipmap.pic_placeholder),       // 错误/加载失败图
                                contentScale = ContentScale.Crop,
                                )

                            // Unlike the tile, the check icon toggles: tapping it on the selected
                            // item deselects it, and because every other item is cleared too, none
                            // stays selected. For example, selecting index 2 and then tapping its
                            // icon leaves no selection.
                            Image(modifier = Modifier.align(Alignment.TopEnd).size(20.dp).clickable {
                                    list[index] = audio.copy(select = !audio.select)

                                    for (i in list.indices){
                                        if (i != index){
                                            list[i] = list[i].copy(select = false)
                                        }
                                    }
                                    },
                                painter = painterResource(if (audio.select) R.mipmap.ic_title_select_bg2 else R.mipmap.ic_title_unselect_bg2),
                                contentDescription = "ic_title_unselect_bg")

                        }

                    }

                }
            }
        }
    }

    override fun normalClick(v: View?) {
        // Only tv_right_title is handled, with the same logic as the Compose confirm text; a null
        // view or any other id has no effect.
        when(v?.id){
            R.id.tv_right_title->{
                val list = vm.audios.filter { it.select }
                if (list.isNotEmpty()) {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        data = Uri.fromFile(File(list[0].path))

                        putExtra("VIDEO_DURATION",(list[0].duration/1000))
                    })

                    finish()
                }
            }

        }

    }

    override fun singeClick(v: View?) {


    }

    override fun onUiEvent(ev: RefreshEvent) {

    }

    /**
     * Nothing is bound here; the page reads vm directly in initCompose.
     */
    override fun bindViewModel(
        viewBinding: ActivityComposeBinding,
        viewMode: AllAudiosFileActVM
    ) {

    }
}
