package stubs.server

/*
 * Stand-in for the app's backend (which cannot be had): its language model. This is no model at all but a
 * plain rule-based writer that builds the script answer of api/script/create from the story text it is given:
 * a title (the first short line or the start of the first sentence), roles (names found by simple patterns,
 * each described from the sentences that mention it), episodes split from the paragraphs (or from groups of
 * sentences), one scene per sentence with its quoted words, a mood read from punctuation and key words, music
 * for that mood and a length from the sentence's length. The JSON names are those of the app's script beans.
 */

data class ScriptRole(
    val appearance: String,
    val basicInfo: String,
    val behavioral: String,
    val characteristics: String,
    val motive: String,
    val name: String,
)

data class ScriptScene(
    val actorEmotions: String,
    val actorWords: String,
    val backgroundMusic: String,
    val contentOfVideo: String,
    val timeSeconds: Int,
)

data class ScriptEpisode(
    val actorWordsAddition: String,
    val holeEpisode: String,
    val episode: Int,
    val pictureAddition: String,
    val role: List<ScriptRole>,
    val timeScript: List<ScriptScene>,
)

class WrittenScript(val title: String, val text: String, val episodes: List<ScriptEpisode>)

object ScriptWriter {

    private val notNames = setOf(
        "The", "A", "An", "He", "She", "It", "They", "I", "We", "You", "But", "And", "Then", "One", "When", "In",
        "On", "At", "His", "Her", "Their", "This", "That", "There", "So", "After", "Before", "As", "If", "What"
    )
    private val notNameChars = Regex("[他她它们我你这那就又便却还也都着了的是在说道问喊笑哭站走看想来去到有个]")
    private val notNameWords = setOf(
        "但是", "然后", "突然", "于是", "可是", "因为", "所以", "如果", "虽然", "最后", "后来", "此时", "一天", "今天",
        "明天", "昨天", "已经", "一个", "两人", "大家", "众人", "没有", "不是", "就是", "还是", "只是", "终于", "忽然",
        "接着", "随后", "同时", "一起", "原来", "当时", "现在", "从此", "一边", "为了", "不过", "而且", "甚至", "或者",
    )

    fun write(story: String, style: String, ratio: String, resolution: String, maxEpisodes: Int): WrittenScript {
        val text = story.trim()
        val paragraphs = text.split(Regex("\\n\\s*")).map { it.trim() }.filter { it.isNotEmpty() }
        val firstLine = paragraphs.firstOrNull() ?: ""
        val titleFromLine = firstLine.length <= 20 && paragraphs.size > 1 && sentences(firstLine).size == 1
        val title = if (titleFromLine) firstLine.trim('《', '》', '#', ' ', '。')
        else sentences(firstLine).firstOrNull()?.let { first ->
            if (Regex("[\\u4e00-\\u9fa5]").containsMatchIn(first)) first.take(12) else first.split(' ').take(5).joinToString(" ")
        }?.trimEnd('，', ',', '。', '.', '！', '？', '!', '?') ?: "未命名剧本"
        val body = if (titleFromLine) paragraphs.drop(1) else paragraphs

        val roles = findNames(text).map { describe(it, sentences(text), style) }.ifEmpty {
            listOf(describe("主角", sentences(text), style))
        }

        // Paragraphs are the episodes; one long paragraph is cut into groups of four sentences; more parts
        // than maxEpisodes are joined evenly.
        var parts: List<String> = if (body.size > 1) body
        else sentences(body.firstOrNull() ?: "").chunked(4).map { it.joinToString("") }
        if (parts.isEmpty()) parts = listOf(title)
        if (parts.size > maxEpisodes) {
            val per = (parts.size + maxEpisodes - 1) / maxEpisodes
            parts = parts.chunked(per).map { it.joinToString("\n") }
        }

        val episodes = parts.mapIndexed { i, part ->
            val scenes = sentences(part).map { scene(it) }
            val inPart = roles.filter { i == 0 || part.contains(it.name) }
            ScriptEpisode(
                actorWordsAddition = "台词语气贴合角色情绪，共${scenes.count { it.actorWords.isNotEmpty() }}句台词",
                holeEpisode = part,
                episode = i + 1,
                pictureAddition = "画面风格：$style，画幅：$ratio，清晰度：$resolution",
                role = inPart,
                timeScript = scenes,
            )
        }
        val out = StringBuilder("《$title》\n风格：$style  画幅：$ratio  清晰度：$resolution\n\n【角色】\n")
        roles.forEach { out.append(it.name).append("：").append(it.basicInfo).append('\n') }
        episodes.forEach { e ->
            out.append("\n【第${e.episode}集】\n")
            e.timeScript.forEachIndexed { k, s ->
                out.append("场景${k + 1}（${s.timeSeconds}秒，${s.actorEmotions}）：${s.contentOfVideo}\n")
                if (s.actorWords.isNotEmpty()) out.append("台词：${s.actorWords}\n")
            }
        }
        return WrittenScript(title, out.toString(), episodes)
    }

    /** Sentences ending in 。！？!?.… (the mark kept); line breaks end a sentence too. */
    fun sentences(text: String): List<String> =
        Regex("[^。！？!?.…\\n]+[。！？!?.…]*[”」\"]?").findAll(text).map { it.value.trim() }.filter { it.isNotEmpty() }.toList()

    /**
     * Names: "叫X"-style mentions; two-character words that start a clause and occur at least twice in the
     * text (three characters when the third one always follows them); capitalised Latin words.
     */
    private fun findNames(text: String): List<String> {
        val found = LinkedHashSet<String>()
        Regex("(?:名叫|叫做|名为|叫)([\\u4e00-\\u9fa5]{2,3}?)(?=[的，,。、\\s]|$)").findAll(text)
            .map { it.groupValues[1] }.filter { !notNameChars.containsMatchIn(it) }.forEach { found.add(it) }
        Regex("(?:^|[。！？!?…，,；;：:\\n“”\"\\s])([\\u4e00-\\u9fa5]{2})").findAll(text).map { it.groupValues[1] }
            .filter { it !in notNameWords && !notNameChars.containsMatchIn(it) }.distinct()
            .filter { Regex(Regex.escape(it)).findAll(text).count() >= 2 }
            .forEach { two ->
                val next = Regex(Regex.escape(two) + "([\\u4e00-\\u9fa5]?)").findAll(text).map { it.groupValues[1] }.toSet()
                val three = two + (next.singleOrNull() ?: "")
                found.add(if (three.length == 3 && !notNameChars.containsMatchIn(three)) three else two)
            }
        Regex("(?<=[a-z0-9,;:] )[A-Z][a-z]+\\b").findAll(text).map { it.value }.filter { it !in notNames }.forEach { found.add(it) }
        return found.take(5)
    }

    private fun describe(name: String, all: List<String>, style: String): ScriptRole {
        val about = all.filter { it.contains(name) }
        val looks = about.firstOrNull { s -> listOf("穿", "戴", "头发", "眼", "长得", "wear", "hair", "eyes").any { s.contains(it) } }
        return ScriptRole(
            appearance = looks ?: "${name}的外貌按${style}风格绘制",
            basicInfo = "姓名：$name。" + (about.firstOrNull() ?: "故事的主人公。"),
            behavioral = "在故事中出现${about.size}次",
            characteristics = about.map { mood(it) }.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key ?: "平静",
            motive = about.lastOrNull() ?: "推动故事发展",
            name = name,
        )
    }

    private fun scene(sentence: String): ScriptScene {
        val words = Regex("[“「\"]([^”」\"]+)[”」\"]").findAll(sentence).joinToString(" ") { it.groupValues[1] }
        val mood = mood(sentence)
        return ScriptScene(
            actorEmotions = mood,
            actorWords = words,
            backgroundMusic = when (mood) {
                "激动" -> "紧张激昂的配乐"
                "悲伤" -> "低沉的钢琴曲"
                "开心" -> "轻快的旋律"
                "疑惑" -> "悬疑的弦乐"
                else -> "舒缓的背景音乐"
            },
            contentOfVideo = sentence,
            timeSeconds = ((sentence.length + 5) / 6).coerceIn(3, 10),
        )
    }

    private fun mood(s: String): String = when {
        listOf("哭", "泪", "难过", "伤心", "cry", "sad").any { s.contains(it) } -> "悲伤"
        listOf("笑", "开心", "高兴", "laugh", "happy").any { s.contains(it) } -> "开心"
        s.contains('！') || s.contains('!') -> "激动"
        s.contains('？') || s.contains('?') -> "疑惑"
        else -> "平静"
    }
}
