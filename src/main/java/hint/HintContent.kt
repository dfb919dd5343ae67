package hint

/**
 * The hint that GoodTextField shows while its value is empty.
 */
data class HintContent(val text: String, val minLines: Int = 1, val maxLines: Int = Int.MAX_VALUE)
