/*
 * Packs many small deferred actions into one ComposeAction object that holds an integer selector
 * and two untyped values. When invoke runs, the selector picks a branch that casts both values to
 * the types that branch expects. Some branches forward the values to a static helper and return
 * that helper's result. The others update state, set an activity result, start an activity or show
 * a toast, and then return UnitValue. Branches share no state beyond what the two values point to.
 * If kind and value types don't match, the error only appears at invoke time as a cast failure.
 */
package androidx.compose.animation.core

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.window.reflection.ReflectionUtils
import base.UnitValue
import base.ValuePair
import collections.CollectionHelpers
import com.blankj.utilcode.util.ActivityUtils
import com.evvovia.aicartoon.entry.AnmiListBackData
import com.evvovia.aicartoon.entry.CartoonStyle
import com.evvovia.aicartoon.entry.ConfigAllBeans
import com.evvovia.aicartoon.entry.MediaFile
import com.evvovia.aicartoon.entry.Tx2AuBtmFunBean
import com.evvovia.aicartoon.entry.VoicerListBeanItem
import com.evvovia.aicartoon.ext.FlowExtensions
import com.evvovia.aicartoon.ext.ToastUtils
import com.evvovia.aicartoon.ui.act.AllVIFileAct
import com.evvovia.aicartoon.ui.act.CallbackDispatcher
import com.evvovia.aicartoon.ui.act.CartoonScriptAct
import com.evvovia.aicartoon.ui.act.ChooseVoicerAct
import com.evvovia.aicartoon.ui.act.TaskListAct
import com.evvovia.aicartoon.ui.act.VideoFullAct
import com.evvovia.aicartoon.ui.page.LazyListContent
import com.evvovia.aicartoon.ui.vm.AiCartoonCreateActVM
import com.evvovia.aicartoon.ui.vm.AnmiWorkResultPageVM
import com.evvovia.aicartoon.ui.vm.ChooseVoicerActVM
import com.evvovia.aicartoon.ui.vm.MgcInputPageVM
import com.evvovia.aicartoon.ui.vm.MyScoreActVM
import com.evvovia.aicartoon.ui.vm.ResultPageLoader
import com.evvovia.aicartoon.ui.vm.Video2AudioUrlPageVM
import data.TaskItemBean
import functions.ComposeAction
import functions.ComposeLambda1
import java.io.File
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref
import model.Entry

/**
 * The three public fields are set once at construction. The creator must pair each kind with
 * values of the exact types its branch casts to, because nothing here checks them beforehand.
 */
class ActionLambda(@JvmField val kind : Int, @JvmField val v1 : Any?, @JvmField val v2 : Any?) : ComposeAction {

    // kind selects which deferred action runs on the two captured values
    override fun invoke() :Any?{
        // Kinds 0 through 10, and any kind outside 0 to 25 (including negative ones), return
        // whatever their delegate returns. Kinds 11 through 25 return UnitValue.
        return if(kind==0)
            AnimateAsStateKt.a((v1 as kotlinx.coroutines.channels.g<*>?),v2)
        else if(kind==1){
            LazyStaggeredGridItemProviderKt.a(v1 as State<*>?,v2 as LazyStaggeredGridState?)
        } else if(kind==2)
            TextFieldSelectionState.f(v1 as TextFieldSelectionState?,v2 as Handle?)
        else if(kind==3)
            SelectionManager_androidKt.f(v1 as SelectionManager? ,v2 as MutableState<Boolean>?)
        else if(kind==4)
            TextFieldSelectionManager_androidKt.k(v1 as TextFieldSelectionManager? ,v2 as MutableState<Boolean>?)
        else if(kind==5)
            ComposerImpl.f(v1 as ComposerImpl?   ,v2 as MovableContentStateReference?)
        else if(kind==6)
            NextFrameEndCallbackQueue.a(v1 as NextFrameEndCallbackQueue?   ,v2 as ComposeAction?)
        else if(kind==7)
            Recomposer.e(v1 as MutableScatterSet<Any?>?   ,v2 as ControlledComposition?)
        else if(kind==8)
            RetainKt.a(v1 as RetainedValueHolder<*>?   ,v2 as RetainedValuesStore?)
        else if(kind==9)
            CompositionErrorContextImpl.a(v1 as CompositionErrorContextImpl?   ,v2)
        else if(kind==10)
            // Unlike the other delegating kinds, this one wraps both values in a ValuePair and
            // passes a single argument.
            CollectionHelpers.fromPair(ValuePair(v1 as Entry? ,v2 as kotlin.jvm.internal.g?))
        else if(kind==11) {
            (v1 as MutableState<ConfigAllBeans.VipType.Config?>   ).value = (v2 as ConfigAllBeans.VipType.Config?)
            // For kind 11, v2 may be null and is then stored as the new config value, but v1 must
            // be a non-null state or the cast throws.
            UnitValue
        }else if(kind==12) {
            (v1 as AiCartoonCreateActVM  ).selectedStyleName.value = (v2 as CartoonStyle   ).name
            // Kind 12 copies the chosen style's name into the view model's state. Both values must
            // be non-null.
            UnitValue
        }else if(kind==13){
            (v1 as MutableState<String>   ).value = ""
            (v2 as MutableState<String>).value = "0/5000"
            // Kind 13 empties the first text state and writes the fixed string 0/5000 into the
            // second.
            UnitValue
        }else if(kind==14){
            // Kind 14 keeps list order, so if two files are selected only the earlier one is
            // returned.
            val select = (v1 as SnapshotStateList<MediaFile>).filter {
                it.select
            }
            val t = v2 as  AllVIFileAct

            if(select.isNotEmpty()){
                // The chosen file goes back to the caller as a file URI with RESULT_OK, and the
                // activity closes. When nothing is selected, the activity stays open and only a
                // toast appears.
                t.setResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(select.get(0).path))))
                t.finish()
            } else {
                ToastUtils.show("没有选中的文件")
            }
            UnitValue
        }else if(kind==15){
            val mediaf = v1 as MediaFile
            val list = v2 as SnapshotStateList<MediaFile>
            // Kind 15 first checks the file on disk. If it is missing, the list is left untouched.
            if(!File(mediaf.path).exists()){
                ToastUtils.show("文件不存在了")
            }else{
                var index = -1
                // Every item gets select cleared in place. The index ends at the last element
                // equal to mediaf.
                list.forEachIndexed { array, f ->
                    f.select = false
                    if(f ==mediaf){
                        index = array
                    }

                }
                if(index!=-1){
                    // The matching slot is replaced with a copy marked selected rather than
                    // mutated, so the list sees a set operation. When no element matched, index
                    // stays -1 and nothing is replaced.
                    val model = mediaf.copy(select = true)
                    list.set(index,model)
                }
            }
            UnitValue
        } else if (kind==16) {
            (v1 as ChooseVoicerActVM).searchKeyword.value = (v2 as VoicerListBeanItem.RvItem).tryUrl
            // Kind 16 puts the item's tryUrl into the search keyword state.
            UnitValue
        }else if(kind ==17){
            with(v1 as ChooseVoicerAct){
                // Kind 17 returns result code 209. The speaker name is the title up to its first
                // hyphen, so a title like Narrator-Calm yields Narrator. A title without a hyphen
                // makes indexOf return -1, and substring(0, -1) then throws.
                setResult(209, Intent()
                    .putExtra("SPEAKER_VOICER", (v2 as VoicerListBeanItem.RvItem).voice)
                    .putExtra("SPEAKER_NAME", (v2 as VoicerListBeanItem.RvItem).title
                        .substring(0,(v2 as VoicerListBeanItem.RvItem).title.indexOf("-"))))
                finish()
            }
            UnitValue
        }else if(kind ==18){
            val task = v1 as TaskItemBean
            val act = v2 as TaskListAct
            val finalState1 = task.state
            val fileLocalPath1 = task.fileLocalPath
            // state 2 plays the composed video, any other state the local file
            if(finalState1 == 2){
                val comxedVPath1 = task.composedVideoPath
                // Both branches open the same full-screen player with the download button flag
                // set. They differ only in which path is checked and played, and a missing file
                // shows a toast instead.
                if(File(comxedVPath1).exists()){
                    act.startActivity(Intent(act, VideoFullAct::class.java)
                        .putExtra("VIDEO_PLAY_URL", task.composedVideoPath)
                        .putExtra("DOWNLOAD_BTN_SHOWED", true)) }
                else {
                    ToastUtils.show("糟糕！视频竟然不在了")
                }
            }else{

                if (File(fileLocalPath1).exists()) {
                    act.startActivity(Intent(act, VideoFullAct::class.java)
                        .putExtra("VIDEO_PLAY_URL", fileLocalPath1)
                        .putExtra("DOWNLOAD_BTN_SHOWED", true))
                } else {
                    ToastUtils.show("糟糕！视频竟然不在了")
                }
            }
            UnitValue
        }else if(kind ==19) {
            (v1 as ComposeLambda1).invoke((v2 as Tx2AuBtmFunBean).id)
            // Kind 19 passes the button bean's id to the callback.
            UnitValue
        }
        else if(kind ==20) {
            val loading = (v1 as MutableState<Boolean>)
            val pageVM = (v2 as AnmiWorkResultPageVM)
            // Kind 20 clears loading before deciding whether to request. The request is skipped
            // while either lastPageLoaded or lastStatusLoaded is still -1.
            loading.value = false
            if (pageVM.lastPageLoaded != -1 && pageVM.lastStatusLoaded != -1) {
                FlowExtensions.request(pageVM, ResultPageLoader(pageVM, null), LazyListContent(pageVM, 1), CallbackDispatcher(25), 16)
            }
            UnitValue
        } else if(kind ==21){
         val data =  (v2 as AnmiListBackData.Data)
            val item =((v1 as Ref.ObjectRef<*>).element)
            // Kind 21 compares the referenced element with a fixed label. Only on a match is the
            // last video's episode used, for example 3 when the episodes are 1, 2 and 3. A null or
            // empty list, or no match, gives -1.
            val index = if(item == "制作中") {
                data.video_lists?.lastOrNull()?.episode ?: -1
            } else {
                -1
            }
            // The screen launches from the current top activity with OPEN_FROM set to 2. A null
            // after_json makes the four video extras null.
            ActivityUtils.startActivity(
                Intent(ActivityUtils.getTopActivity(), CartoonScriptAct::class.java)
                    .putExtra("OPEN_FROM", 2)
                    .putExtra("SCRIPT_MAIN_ID", data.id)
                    .putExtra("UUID", data.question_id)
                    .putExtra("EPISODE_CREAING", index)
                    .putExtra("VIDEO_BILI", data.after_json?.bili)
                    .putExtra("VIDEO_QINGXIDU", data.after_json?.qingxidu)
                    .putExtra("VIDEO_STYLE", data.after_json?.videoStyle)
                    .putExtra("MANJU_OR_DUANJU", data.after_json?.manjuOrDuanju)
            )
            UnitValue
        } else if(kind==22){
            (v1 as MgcInputPageVM).content.set("")
            (v2 as MutableState<String>).value = ""
            // Kind 22 empties both the page's content and the text state.
            UnitValue
        }else if(kind==23){
            (v1 as MyScoreActVM).selectedProductId.value = (v2 as ConfigAllBeans.VipType.Config).type
            // Kind 23 records the config's type as the selected product id.
            UnitValue
        }else if(kind ==24){
            (v1 as MutableState<String>).value =""
            (v2 as Video2AudioUrlPageVM).progressValue.value = 0
            // Kind 24 clears the string state and resets progress to 0.
            UnitValue
        }
        else if(kind ==25){
            val checked = v2 as MutableState<Boolean>
            // Kind 25 toggles before calling back, so a false state becomes true and the callback
            // receives true. A null callback is skipped, but the toggle still happens.
            checked.value = !checked.value
            (v1 as ComposeLambda1?)?.invoke(checked.value)
            UnitValue
        }else {

            // Any kind not matched above ends here and returns the helper's result.
            ReflectionUtils.a(v1 as Class<*>?, v2 as Method?)
        }

    }

}
