package com.github.belrotor.snippets.helper

object TextHelper {

  // What String.trim strips, plus Unicode space (such as U+00A0) and format characters (such as U+FEFF)
  private def isBad(c: Char): Boolean = {

    c <= ' ' || Character.isSpaceChar(c) || Character.getType(c) == Character.FORMAT
  }

  // Strips bad characters from both ends and keeps the inside; a text made only of them comes back empty
  def trimBad(text: String): String = {

    val start = text.indexWhere(!isBad(_))
    if (start < 0) ""
    else text.substring(start, text.lastIndexWhere(!isBad(_)) + 1)
  }

}
