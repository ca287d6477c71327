/*
 * Wraps an XML element and gathers every map that NodeIterator yields for the given options into
 * an immutable list, keeping iteration order.
 */
package com.github.belrotor.xml

import scala.collection.mutable
import scala.xml.Elem

object XmlParser {

  case class Param(tagName: String, attrName: String, prefix: String)

  case class ParseOptions(tagName: String, fields: List[String], params: List[Param] = List.empty[Param],
                          max: Int = -1)

  def apply(raw: Elem): XmlParser = new XmlParser(raw)
}

class XmlParser(raw: Elem) {

  def parseNodes(options: XmlParser.ParseOptions): List[Map[String, String]] = {

    val result = mutable.ListBuffer.empty[Map[String, String]]
    val iterator = NodeIterator(raw, options)

    for (node <- iterator) {
      result += node
    }

    // Turns the buffer into an immutable List, which is empty when the iterator yields nothing.
    result.result()
  }

}
