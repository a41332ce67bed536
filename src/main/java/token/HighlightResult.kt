/*
 * Wraps the highlighter's span list and aliases its span and type classes.
 */
package token

/** What [highlight.SyntaxHighlighter] gives for one text: its spans in order. */
class HighlightResult(val tokens: List<Token>)

typealias Token = highlight.CodeSpan

typealias TokenType = highlight.TokenType
