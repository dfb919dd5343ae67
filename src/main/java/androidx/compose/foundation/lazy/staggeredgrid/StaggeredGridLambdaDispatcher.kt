/*
 * Dispatches one four-argument call to one of four branches chosen by caseIndex, with the single
 * captured value as an extra input. Cases 0 to 2 cast the captured value and the four arguments to
 * the types a static helper expects, then return that helper's result. Any other caseIndex treats
 * the captured value as a list of SupportBeanItem and arg2 as a position in it. That branch builds
 * one grid cell for the item and returns UnitValue.INSTANCE.
 */
package androidx.compose.foundation.lazy.staggeredgrid

import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import coil3.compose.r
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.entry.SupportBeanItem
import h5.QuadFunction
import h5.TripleFunction
import u4.UnitValue

// Runs one of several captured four-argument lambdas, selected by caseIndex.
class StaggeredGridLambdaDispatcher(
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int,
) : QuadFunction {
    /**
     * A wrong argument type for the selected case fails with a ClassCastException. The method
     * keeps no state, so the same arguments always take the same branch.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        val i = caseIndex
        val lTopText = captured
        when (i) {
            0 -> {
                return LazyStaggeredGridIntervalContent.d(
                    lTopText as TripleFunction,
                    arg1 as LazyStaggeredGridItemScope,
                    arg2 as Int,
                    arg3 as Composer,
                    arg4 as Int
                )
            }

            1 -> {
                return androidx.compose.ui.text.platform.AndroidParagraphIntrinsics.a(
                    lTopText as AndroidParagraphIntrinsics,
                    arg1 as FontFamily,
                    arg2 as FontWeight,
                    arg3 as FontStyle,
                    arg4 as FontSynthesis
                )
            }

            2 -> {
                return FrameworkSQLiteDatabase.C(
                    lTopText as SupportSQLiteQuery,
                    arg1 as SQLiteDatabase,
                    arg2 as SQLiteCursorDriver,
                    arg3 as String,
                    arg4 as SQLiteQuery
                )
            }

            else -> {
                // arg4 is not read in this branch, and arg3 supplies the Composer that the cell is
                // run with.
                val listRest = lTopText as List<SupportBeanItem>
                val scope = arg1 as LazyStaggeredGridItemScope
                val index = arg2 as Int
                // index must lie in 0 until listRest.size, or List.get throws
                // IndexOutOfBoundsException.
                val obj = listRest[index]
                // The cell is 72dp tall with 4dp horizontal and 8dp vertical padding, which leaves
                // 56dp of content height. The weighted Box between the 34dp image and the label
                // takes all the leftover height, pinning the label to the bottom.
                val cell: @Composable () -> Unit = { Column(
                    modifier = Modifier.fillMaxWidth().height(72.dp).padding(4.dp, 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {
                        r.a(
                            obj.image,
                            Modifier.size(34.dp),
                            null
                        )
                        Box(Modifier.weight(1f))
                        Text(text = obj.name, color = colorResource(
                            R.color.gray_83848C
                        ), fontSize = 11.sp)
                    }
                ) }
                // The composable lambda is called directly as a two-argument function, with arg3
                // as the Composer and 0 as the second argument, so it renders into the caller's
                // composition.
                @Suppress("UNCHECKED_CAST")
                (cell as (Composer, Int) -> Unit)(arg3 as Composer, 0)
                return UnitValue.INSTANCE
            }
        }
    }

}
