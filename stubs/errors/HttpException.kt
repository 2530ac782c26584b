// Stand-in for kotlin's NoWhenBranchMatchedException under an invented name, used only by the library copy serial.MapEncoder (kotlinx-serialization-json's JsonTreeMapEncoder; no app job reaches it).
package errors

class HttpException(val kind: Int) : RuntimeException()
