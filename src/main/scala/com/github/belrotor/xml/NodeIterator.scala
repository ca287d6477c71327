/*
 * Walks every descendant element whose tag matches options.tagName, in document order, and turns
 * each into a flat string map through XmlNode, stopping after options.max elements when that is
 * positive.
 */
package com.github.belrotor.xml

import scala.xml.{Elem, NodeSeq}

object NodeIterator {
  def apply(raw: Elem, options: XmlParser.ParseOptions): NodeIterator = new NodeIterator(raw, options)
}

class NodeIterator(raw: Elem, options: XmlParser.ParseOptions) extends Iterator[Map[String, String]] {

  val nodes: NodeSeq = raw \\ options.tagName
  val total = nodes.length
  // a non-positive max means no limit
  val limit = if(options.max > 0) if(options.max > total) total else options.max else total

  /**
   * Counts the elements returned so far; for example, with max 5 and only 3 matches, limit is 3,
   * so hasNext turns false after the third call.
   */
  var current: Int = 0

  def hasNext: Boolean = total > 0 && current < limit

  def next(): Map[String, String] = {
    val node = nodes(current)
    current = current + 1
    XmlNode(node).getFlatObj(options.fields, options.params)
  }
}
