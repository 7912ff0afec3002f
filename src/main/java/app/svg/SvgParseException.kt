package app.svg

/** An SVG file that [SvgImage] cannot read. */
class SvgParseException(message: String) : Exception(message)
