/*
 * Handles the two buttons of a dialog on the video-to-audio screen. Both buttons copy the file at
 * the view model's videoPath into an extraAudioAiCartoon folder under the external Music
 * directory. The first button always makes the copy and then shares it. The second button saves
 * the copy only for VIP users and sends other users to VipAct. Each call creates a new file, named
 * with a fixed prefix, the current time in milliseconds and the source file's extension.
 */
package com.evvovia.aicartoon.ui.act;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.evvovia.aicartoon.dialog.DialogCallback;
import com.evvovia.aicartoon.ext.ToastUtils;
import com.evvovia.aicartoon.util.GeneralUtil;
import com.evvovia.aicartoon.util.MMKVUtil;

import java.io.File;

public final class ExtractAudioCallback implements DialogCallback {
    public final Video2AudioAct activity;

    public ExtractAudioCallback(Video2AudioAct v2aActivity) {
        this.activity = v2aActivity;
    }

    @Override  // com.evvovia.aicartoon.dialog.DialogCallback
    public final void onFirstAction() {
        String string = PathUtils.getExternalMusicPath() + "/extraAudioAiCartoon/";
        File dir = new File(string);
        // The result of mkdirs is not checked, so an existing folder passes through quietly. A
        // folder that cannot be created only shows up later, when the copy fails.
        dir.mkdirs();
        long time = TimeUtils.getNowMills();
        // The dot is added here, so the suffix is whatever getFileType returns. For example, at
        // time 1700000000000 with a source type of mp4, the name ends in 提取的音频1700000000000.mp4.
        String outPath = string + "提取的音频" + time + '.' + GeneralUtil.INSTANCE.getFileType((String)this.activity.getVm().videoPath.get());
        // This is a plain file copy, so the output holds the same bytes as the source at
        // videoPath. Sharing only happens when the copy reports success.
        if (FileUtils.copy((String)this.activity.getVm().videoPath.get(), outPath)) {
            GeneralUtil.INSTANCE.shareFileToWx(outPath, this.activity);
        } else {
            ToastUtils.INSTANCE.showToast("写入文件失败");
        }
    }

    @Override  // com.evvovia.aicartoon.dialog.DialogCallback
    public final void onSecondAction() {
        // Only VIP users may save. Here the copy is kept on the device and a long toast shows its
        // path, with no sharing.
        if (MMKVUtil.User.INSTANCE.isVip()) {
            String string = PathUtils.getExternalMusicPath() + "/extraAudioAiCartoon/";
            File dir = new File(string);
            dir.mkdirs();
            long time = TimeUtils.getNowMills();
            String outPath = string + "提取的音频" + time + '.' + GeneralUtil.INSTANCE.getFileType((String)this.activity.getVm().videoPath.get());
            if (FileUtils.copy((String)this.activity.getVm().videoPath.get(), outPath)) {
                ToastUtils.INSTANCE.showLongToast("保存成功文件在内存卡/Music/extraAudioAiCartoon/" + GeneralUtil.INSTANCE.getFileName(outPath));
            } else {
                ToastUtils.INSTANCE.showToast("保存失败");
            }
        } else {
            // Non-VIP users are sent to VipAct and no file is written.
            this.activity.startActivity(new android.content.Intent(this.activity, VipAct.class));
        }
    }
}
