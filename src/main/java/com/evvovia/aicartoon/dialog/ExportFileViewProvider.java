/*
 * Looks up one view of an ExportFileDialog each time it is invoked: the recycler view for type 0,
 * and the textView27 text view for any other type.
 */
package com.evvovia.aicartoon.dialog;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvovia.aicartoon.R;

public final class ExportFileViewProvider implements kotlin.jvm.functions.Function0<Object> {
    public final int type;

    public final ExportFileDialog dialog;

    public ExportFileViewProvider(ExportFileDialog dialog, int type){
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public Object invoke(){
        // The lookup runs at call time and yields null if the dialog's layout has no view with
        // that id.
        switch (type){
            case TYPE_RECYCLER_VIEW:{
                return (RecyclerView) dialog.findViewById(R.id.recyclerView);
            }

            default:{
                return (TextView) dialog.findViewById(R.id.textView27);
            }
        }
    }

    private final static int TYPE_RECYCLER_VIEW = 0;

}
