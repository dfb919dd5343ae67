/*
 * Prepares the custom layout shown on the one-click login page. Three tap targets forward their
 * action to the AuthConfigurator. The last-login badge is placed according to
 * MMKVUtil.User.lastLoginType: constraint edits move it for "wx" and "phone", new layout params
 * place it for "quick", and any other value hides it.
 */
package login

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.evvovia.aicartoon.R
import com.evvovia.aicartoon.ext.hide
import com.evvovia.aicartoon.util.ConstraintSetUtil
import com.evvovia.aicartoon.util.GeneralUtil
import com.evvovia.aicartoon.util.MMKVUtil

class LoginViewDelegate(val configurator: AuthConfigurator) : AbstractPnsViewDelegate() {

    override fun onViewCreated(view: View) {
        findViewById<View>(R.id.btn_close).setOnClickListener {
            configurator.earlyLogin(EventResultListener.ACTION_CLOSE)
        }

        findViewById<View>(R.id.view_click_wechat_login).setOnClickListener {
            configurator.earlyLogin(EventResultListener.ACTION_WECHAT)
        }

        findViewById<View>(R.id.view_click_phone_login).setOnClickListener {
            configurator.earlyLogin(EventResultListener.ACTION_PHONE)
        }

        val constraintSetUtil =
            ConstraintSetUtil(findViewById<View>(R.id.clRootLayout) as ConstraintLayout)
        val constraintSet = constraintSetUtil.begin()
        // Place the "last login" badge next to the login option used last time
        when (MMKVUtil.User.lastLoginType) {
            "wx" -> {
                // Puts the badge's bottom at imageView7's top and its start at imageView7's end,
                // so it sits on that view's top-end corner.
                constraintSet
                    .Bottom_toTopOf(R.id.ivLastLogin, R.id.imageView7)
                    .Start_toEndof(R.id.ivLastLogin, R.id.imageView7)
                    .commit()
            }

            "phone" -> {
                // Same placement as the "wx" case, but anchored to imageView8.
                constraintSet
                    .Bottom_toTopOf(R.id.ivLastLogin, R.id.imageView8)
                    .Start_toEndof(R.id.ivLastLogin, R.id.imageView8)
                    .commit()
            }

            "quick" -> {
                // The badge's constraints are cleared first. It is then given new params pinned to
                // the parent's top and end edges, so no stale anchor remains.
                constraintSet
                    .clear(R.id.ivLastLogin)
                    .commit()
                val params = ConstraintLayout.LayoutParams(
                    (ViewGroup.LayoutParams.WRAP_CONTENT),
                    (ViewGroup.LayoutParams.WRAP_CONTENT),
                )
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                // Margins scale by GeneralUtil.screentPointOfApp. With a factor of 2.0, the badge
                // sits 620 px below the top and 40 px from the right edge.
                params.topMargin = (310 * GeneralUtil.screentPointOfApp).toInt()
                params.rightMargin = (20 * GeneralUtil.screentPointOfApp).toInt()
                findViewById<View>(R.id.ivLastLogin).layoutParams = params
            }

            else -> {
                // A login type that is missing or unrecognized gets hide() called on the badge.
                findViewById<View>(R.id.ivLastLogin).hide()
            }
        }
    }
}
