package com.github.belrotor.xml

import com.github.belrotor.xml.XmlParser.ParseOptions
import org.junit.Assert._
import org.junit.Test

class XmlParserTest {

  private val doc =
    <item id="0">
      <group><item id="1"/></group>
      <item id="2"/>
    </item>

  @Test def parseNodesMatchesAtAnyDepthInDocumentOrder(): Unit = {

    assertEquals(List("0", "1", "2"), XmlParser(doc).parseNodes(ParseOptions("item", List("id"))).map(_("id")))
    assertEquals(Nil, XmlParser(doc).parseNodes(ParseOptions("none", Nil)))
  }

  @Test def nodeIteratorStopsAfterMax(): Unit = {

    def ids(max: Int) = NodeIterator(doc, ParseOptions("item", List("id"), max = max)).map(_("id")).toList

    assertEquals(List("0", "1"), ids(2))
    assertEquals(List("0", "1", "2"), ids(0))
    assertEquals(List("0", "1", "2"), ids(5))
  }

}
