package com.github.belrotor.xml

import com.github.belrotor.xml.XmlParser.Param
import org.junit.Assert._
import org.junit.Test

class XmlNodeTest {

  @Test def getFlatObjLetsPropsOverwriteAttrsAndParamsOverwriteBoth(): Unit = {

    val node = XmlNode(<n a="attr" b="attr" p.c="attr"><b>prop</b><p.c>prop</p.c><x key="c">param</x></n>)

    assertEquals(Map("a" -> "attr", "b" -> "prop", "p.c" -> "param"),
      node.getFlatObj(List("a", "b", "p.c"), List(Param("x", "key", "p"))))
    assertEquals(Map("a" -> "1", "b" -> "2"), XmlNode(<n a="1"><b>2</b></n>).getFlatObj())
  }

  @Test def getAttrsTakesAllOrTheNamedOnes(): Unit = {

    val node = XmlNode(<n a="1" b="2"/>)

    assertEquals(Map("a" -> "1", "b" -> "2"), node.getAttrs())
    assertEquals(Map("a" -> "1"), node.getAttrs(List("a", "z")))
    assertEquals(None, node.getAttr("z"))
  }

  @Test def getPropsReadsChildrenAndTrimmedContent(): Unit = {

    val node = XmlNode(<n>{"text\u00a0"}<a>1</a><b>2</b>{" \u00a0\ufeff"}</n>)

    assertEquals(List("a", "b"), node.getPropNames)
    assertEquals(None, node.getProp("z"))
    assertEquals(Map("a" -> "1", XmlNode.CONTENT -> "text"), node.getProps(List("a", "z"), includeText = true))
    assertEquals(Map(XmlNode.CONTENT -> "child"), XmlNode(<n>text<content>child</content></n>).getProps(List("content")))
  }

  @Test def getParamsMatchesTagIgnoringCaseAndSkipsThoseWithoutTheAttr(): Unit = {

    val node = XmlNode(<n><Param name="a">1</Param><param>skip</param><other name="b">2</other></n>)

    assertEquals(Map("p.a" -> "1"), node.getParams(Param("param", "name", "p")))
  }

}
