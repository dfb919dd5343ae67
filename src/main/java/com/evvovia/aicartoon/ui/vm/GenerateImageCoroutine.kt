/*
 * Builds an image-generation request from three prompt pieces and the view model's aspect ratio,
 * then suspends on the API call and returns its result.
 */
package com.evvovia.aicartoon.ui.vm

import com.evvovia.aicartoon.entry.DoubaoImageReq
import com.evvovia.aicartoon.net.apiService

suspend fun generateImageCoroutine(coreRoltPromote: String, mainPicPromote: String, stylePromote: String,
                                   vm: CoreEpisodeActVM) =
    apiService.doubaoImage(
        DoubaoImageReq(
            params = DoubaoImageReq.Params(
                prompt = "$coreRoltPromote$mainPicPromote$stylePromote",
                size = when (vm.aspectRatio.value) {
                    "1:1" -> "2048x2048"
                    "9:16" -> "1600x2848"
                    "16:9" -> "2848x1600"
                    "3:4" -> "1728x2304"
                    "4:3" -> "2304x1728"
                    "2:3" -> "1664x2496"
                    "3:2" -> "2496x1664"
                    "21:9" -> "3136x1344"
                    else -> "1600x2848"
                }
            )
        )
    )
