/*
 * Draws the waiting dialog's card in Compose: a white column with 12 dp rounded corners holding a
 * spinner image, two lines of text from the controller and an optional dismiss text. angle is read
 * inside Content, so each new value redraws the image at that rotation. A null controller or null
 * text shows an empty line rather than hiding it.
 */
package com.evvovia.aicartoon.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.entry.WaitingDialogControler

/**
 * Body of WaitingDialog: the spinner turned by angle, the controller's two texts and, when
 * knowBtn is set, a button that dismisses.
 */
class WaitingDialogBody(
    private val controler: WaitingDialogControler?,
    private val angle: State<Float>,
    private val onDismiss: () -> Unit,
) {

    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.mipmap.waiting_quan),
                contentDescription = null,
                modifier = Modifier.size(40.dp).rotate(angle.value)
            )
            // Both lines fall back to an empty string, so the column keeps its layout when a text
            // is missing.
            Text(text = controler?.content1?.value ?: "", fontSize = 15.sp, color = Color.Black, modifier = Modifier.padding(top = 12.dp))
            Text(text = controler?.content2?.value ?: "", fontSize = 12.sp, color = Color.Gray, modifier = Modifier.padding(top = 6.dp))
            // A null controller, knowBtn or value hides the button; an empty string still shows an
            // empty text that can be clicked.
            controler?.knowBtn?.value?.let { know ->
                Text(text = know, fontSize = 14.sp, color = Color(0xFF576AFF), modifier = Modifier.padding(top = 12.dp).clickable { onDismiss() })
            }
        }
    }
}
