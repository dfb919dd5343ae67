/*
 * Maps strings of the form layout/<name>_0 to the boxed int values of the matching R.layout
 * fields, filled once when the class initializes. The public map is mutable and raw-typed, so get
 * returns Object and an unknown key returns null.
 */
package com.evvovia.aicartoon;

import java.util.HashMap;

public abstract class LayoutIdMap {
    public static final HashMap layouts;

    static {
        // Initial capacity 9 is rounded up to a 16-slot table, and the default 0.75 load factor
        // lets it hold 12 entries, so the nine puts below never trigger a resize.
        HashMap hashMap = new HashMap(9);
        layouts = hashMap;
        hashMap.put("layout/act_audio2word_0", Integer.valueOf(R.layout.act_audio2word));
        layouts.put("layout/act_md5_result_0", Integer.valueOf(R.layout.act_md5_result));
        layouts.put("layout/act_rm_masked_video_0", Integer.valueOf(R.layout.act_rm_masked_video));
        layouts.put("layout/act_video2audio_0", Integer.valueOf(R.layout.act_video2audio));
        layouts.put("layout/act_video_full_0", Integer.valueOf(R.layout.act_video_full));
        layouts.put("layout/activity_base_0", Integer.valueOf(R.layout.activity_base));
        layouts.put("layout/activity_compose_0", Integer.valueOf(R.layout.activity_compose));
        layouts.put("layout/dialog_text2audio_0", Integer.valueOf(R.layout.dialog_text2audio));
        layouts.put("layout/fragment_base_0", Integer.valueOf(R.layout.fragment_base));
    }
}
