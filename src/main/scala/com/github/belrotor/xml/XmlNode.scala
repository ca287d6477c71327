/*
 * Flattens an XML node's attributes, child element texts and selected tagged children into string
 * maps. getFlatObj merges them in order: attributes from getAttrs, then child texts from getProps,
 * then each Param's getParams entries. Later sources overwrite earlier ones with the same key.
 */
package com.github.belrotor.xml

import com.github.belrotor.snippets.helper.TextHelper

class XmlNode(node: xml.Node) {

  import XmlParser._
  import XmlNode._

  import collection.mutable.{LinkedHashMap => OrderedMap}
  import xml._

  def getAttrs(names: Iterable[String] = Nil): Map[String, String] = {

    // With no names, every attribute maps to its first value's text; with names, each goes through
    // getAttr and absent ones are dropped.
    if (names.isEmpty) node.attributes.flatMap { a =>

      a.value.headOption
        .map { v =>
          a.key -> v.text
        }
    }.toMap
    else names.flatMap { n =>

      getAttr(n).map(n -> _)
    }.toMap
  }

  def getPropNames: List[String] = {

    node.child.flatMap { p =>

      // Atoms such as text are skipped, so <a/>x<b/> gives List("a", "b"); repeated labels appear
      // repeatedly.
      if (p.isAtom) None
      else Some(p.label)
    }.toList
  }

  def getProps(
    names: Iterable[String] = Nil,
    includeText: Boolean = false): Map[String, String] = {

    val result = OrderedMap.empty[String, String]

    names foreach { name =>

      getProp(name).foreach { v =>

        result += name -> v
      }
    }

    node.child.foreach { p =>

      p match {
        case a: Atom[String] =>

          val text = TextHelper.trimBad(a.text)
          if (includeText && text.nonEmpty) {

            // With includeText, each non-blank text child overwrites the previous one, so only the last
            // survives; it also replaces a child element named content.
            result += CONTENT -> text
          }

        case _ =>
      }
    }

    result.toMap
  }

  def getAttr(attrName: String): Option[String] = {

    // Gives only the first value's text, or None when the attribute is absent.
    node.attribute(attrName).flatMap(_.headOption.map(_.text))
  }

  /**
   * Only the first direct child with that label is used.
   */
  def getProp(attrName: String): Option[String] = {

    (node \ attrName).headOption.map(_.text)
  }

  // Collects children tagged param.tagName as "prefix.<attr value>" -> child text
  def getParams(param: Param): Map[String, String] = {

    val res = OrderedMap.empty[String, String]

    node.child.foreach { x =>

      // Labels match ignoring case; a later child with the same attribute value replaces the
      // earlier entry.
      if (x.label.equalsIgnoreCase(param.tagName)) {

        x.attribute(param.attrName).foreach { name =>

          name.headOption.map(_.text).foreach { nameFirst =>

            res += (param.prefix + "." + nameFirst -> x.text)
          }

        }
      }
    }

    res.toMap
  }

  def getFlatObj(
    fields: Iterable[String] = Nil,
    params: Iterable[Param] = Nil,
    includeText: Boolean = false): Map[String, String] = {

    val result = OrderedMap.empty[String, String]

    result ++= getAttrs(fields)
    // Given fields name both attributes and children, so a field present as both ends with the
    // child's text.
    result ++= getProps(if (fields.isEmpty) getPropNames else fields, includeText)
    params.foreach { p =>

      result ++= getParams(p)
    }

    result.toMap
  }

}

object XmlNode {

  val CONTENT = "content"

  def apply(node: xml.Node) = new XmlNode(node)

}
