// Stand-in for the Bazaarvoice Android SDK (com.bazaarvoice.bvandroidsdk, not served by any registry):
// only the members this app calls.
package com.bazaarvoice.bvandroidsdk

/** What a submission request asks for: store it, only check it, or describe the form. */
enum class Action { Submit, Preview, Form }

enum class PDPContentType { Reviews, Questions }

enum class SortOrder { ASC, DESC }

enum class ReviewIncludeType { PRODUCTS, CATEGORIES, AUTHORS, COMMENTS }

enum class FormInputType { TEXT_INPUT, TEXT_AREA, SELECT, INTEGER, BOOLEAN }

class ReviewOptions {
    enum class Sort { SubmissionTime }
}

class QuestionOptions {
    enum class Sort { SubmissionTime }
}

class AnswerOptions {
    enum class Sort { SubmissionTime }
}
