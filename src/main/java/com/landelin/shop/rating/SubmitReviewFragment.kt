/*
 * Runs a full-screen review dialog in which the user rates a product, answers form questions,
 * fills in title, text, nickname and email, attaches images, and sends everything through
 * SubmitReviewViewModel. onCreateView wires the views, adapters and listeners, registers every
 * LiveData observer, shows the spinner and only then asks the view model to load the form. The
 * form observer hides the spinner, sets field length caps and fills reviewFormFields, which the
 * question adapter callbacks index into. Images go from a chooser to imagePickerLauncher, which
 * validates each one before appending it to attachments. A cache subdirectory named "dsg_" is
 * deleted after a successful submission and when the fragment is destroyed.
 */
package com.landelin.shop.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.util.PatternsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs

import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.loadImage
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.rating.submit.ReviewAttachmentModel
import com.landelin.core.rating.submit.form.FormFieldOption
import com.landelin.core.rating.submit.form.ReviewSubmissionFormField
import com.landelin.reusuableui.enums.TermsAndCondition
import com.landelin.reusuableui.utils.AlertDialogUtil
import com.landelin.reusuableui.utils.ButtonStylingUtility
import com.landelin.reusuableui.utils.hideKeyboard
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentSubmitReviewBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.rating.adapter.ImageGuideLineAdapter
import com.landelin.shop.rating.adapter.ReviewImageAttachmentAdapter
import com.landelin.shop.rating.adapter.ReviewRatingQuestionAdapter
import com.landelin.shop.rating.util.FileUtils
import com.landelin.shop.rating.util.RatingInfoStatus
import com.landelin.shop.rating.viewmodel.SubmitReviewViewModel

import java.io.File
import java.io.FileOutputStream

import javax.inject.Inject

/**
 * The fields below are injected in onAttach, and the style is set in onCreate, before onCreateView
 * reads any of them.
 */
class SubmitReviewFragment : DialogFragment() {

    /**
     * Injected in onAttach and used once, in onCreateView, to label the performance session.
     */
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Lazy, so the factory is not read until first use, which is after onAttach has injected it;
     * reading it earlier would throw UninitializedPropertyAccessException.
     */
    private val viewModel: SubmitReviewViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SubmitReviewViewModel::class.java]
    }
    /**
     * Holds only the labelled questions from the latest form, in adapter order. Adapter callbacks
     * and onRatingOptionSelected use their row index straight into this list, so it must stay
     * aligned with what the question adapter shows.
     */
    val reviewFormFields = ArrayList<ReviewSubmissionFormField>()
    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! in a callback
     * throws if that callback runs outside that window.
     */
    private var binding: FragmentSubmitReviewBinding? = null
    private lateinit var reviewAttachmentAdapter: ReviewImageAttachmentAdapter
    private lateinit var reviewRatingQuestionAdapter: ReviewRatingQuestionAdapter
    private val args: SubmitReviewFragmentArgs by navArgs()
    /**
     * The file of the latest camera target, or of the cache copy of a picked image; it is stored
     * in the attachment model and sent on submit.
     */
    private lateinit var imageFile: File
    /**
     * FileProvider content URI of the camera target, passed as EXTRA_OUTPUT and used as the image
     * URI when the chooser result carries no data URI.
     */
    private lateinit var lastCapturedImageUri: Uri

    /**
     * Attachments in the order they were added; the add button is disabled once it holds 6, which
     * keeps the count from passing 6 through the UI.
     */
    val attachments = ArrayList<ReviewAttachmentModel>()

    /**
     * Registered as a property initializer, so registration happens when the fragment is built, as
     * the Activity Result API requires. A grant opens the picker and a denial only shows a toast.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            openImagePicker()
        } else {
            Toast.makeText(requireContext(), getString(R.string.camera_permission_rationale), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled chooser leaves attachments and errors as they were.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A lateinit property is unset after the fragment is recreated while the external app
            // runs, so a fresh camera file and URI are made here to avoid an uninitialized access
            // below.
            if (!::lastCapturedImageUri.isInitialized) {
                imageFile = FileUtils.createImageFile(requireContext())
                lastCapturedImageUri = FileProvider.getUriForFile(
                    requireContext(),
                    "${requireContext().packageName}.provider",
                    imageFile
                )
            }
            // A camera capture usually returns no data URI, so the default is the capture URI; a
            // gallery or document pick replaces it below.
            var imageUri: Uri = lastCapturedImageUri
            result.data?.data?.let { pickedUri ->
                val dirFile = requireContext().cacheDir
                // A null projection returns all columns; only DISPLAY_NAME from the first row is
                // read.
                val returnCursor: Cursor? =
                    requireContext().contentResolver.query(pickedUri, null, null, null, null)

                // A null cursor leaves the name null, and the output file name then falls back to
                // the empty string's last segment.
                val name: String? = returnCursor?.let {

                    // Get the column index of the display name
                    val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)

                    // Moving the cursor to the first position
                    returnCursor.moveToFirst()

                    // Getting the column value
                    val displayName = returnCursor.getString(nameIndex)

                    // Closing the cursor to prevent leaks
                    returnCursor.close()
                    displayName
                }

                // Creating the output file in the cache directory, keeping only the last path segment of the name
                val file = File(dirFile, File(name ?: "").name)
                // Opened read-only; if no descriptor comes back, nothing is copied and the cache
                // file is left unwritten.
                val fileDescriptor: ParcelFileDescriptor? = requireContext().contentResolver.openFileDescriptor(
                    pickedUri,
                    "r",
                    null
                )
                // use closes both streams, even when the copy throws.
                fileDescriptor?.let { pfd ->
                    ParcelFileDescriptor.AutoCloseInputStream(pfd).use { input ->
                        FileOutputStream(file).use { output -> input.copyTo(output) }
                    }
                }
                // imageFile now points at the local cache copy, while imageUri keeps the picked
                // content URI, which is the one the size and image checks read.
                imageFile = file
                imageUri = pickedUri
            }

            // Valid when the file is between 0 and 5 MB and passes the image check
            val fileSize = viewModel.fileUtils.getFileSize(imageUri)
            // Example: 3,145,728 bytes gives 3.0 MB, which is valid if validateImage returns an
            // empty string. 0 bytes is rejected, and so is 6,291,456 bytes (6.0 MB).
            val isValid =
                (fileSize > 0 && fileSize.toDouble() / 1048576 <= 5.0 && viewModel.fileUtils.validateImage(
                    imageUri
                ).isEmpty())

            if (isValid) {
                // The id is the last 20 characters of the camera URI string, whether the image
                // came from the camera or from a pick.
                val fileId = lastCapturedImageUri.toString().takeLast(20)
                attachments.add(ReviewAttachmentModel(fileId, imageFile, imageUri))
                updateAttachmentCountText()

                // The list is shown whenever an image is accepted; the remove handler hides it
                // again when the list empties.
                binding!!.canAttachPhotos.attachmentList.isVisible = true
                // Clearing the error also hides the info layout, so the next line must come after
                // it to show that layout again while attachments exist.
                updateAttachmentError(null)
                binding!!.canAttachPhotos.attachmentInfoLayout.isVisible = attachments.size >= 1

                updateAddImageButton(attachments.size)
                // A toList copy is submitted, so the adapter receives a new list instance rather
                // than the list that keeps being mutated.
                reviewAttachmentAdapter.submitList(attachments.toList())
            } else {
                // Chooses the message in order: a size outside 0 to 5 MB gives the size error,
                // otherwise a non-empty validateImage result is used as is, otherwise the message
                // is empty. Example: 0 bytes gives the size error even if the image check also
                // fails.
                val size = viewModel.fileUtils.getFileSize(imageUri)
                val errorMessage =
                    (
                            if (!(size > 0 && size.toDouble() / 1048576 <= 5.0)) {
                                viewModel.resourceProvider.getString(R.string.submit_review_image_size_error)
                            } else if (viewModel.fileUtils.validateImage(imageUri).isNotEmpty()) {
                                viewModel.fileUtils.validateImage(imageUri)
                            } else {
                                ""
                            }
                            )
                // An empty message hides the error text and the info layout rather than showing a
                // blank error.
                updateAttachmentError(errorMessage)
            }
        }
    }

    /**
     * Injection runs here so the injected fields and the lazy view model are ready before onCreate
     * and onCreateView use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).getShopComponent()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when it is called before the dialog is created, which is why
        // it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.Theme_Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the returned root is handed back at the end of this method.
        binding = FragmentSubmitReviewBinding.inflate(inflater, container, false)

        val page = SubmitReviewFragment::class.simpleName.orEmpty()
        val trace = "Submit Review"
        // Labels the performance session with this class's simple name and a fixed trace name.
        performanceMonitor.setSessionLabel(page, trace)

        /*
        * set submit rating bar listeners
        * */
        binding!!.productRatingBar.setOnRatingBarChangeListener { _, floatRating, b ->
            if (b) {
                // Only changes made by the user (the third lambda argument) re-check the submit
                // button.
                updateSubmitButtonState()
            }
        }

        /*
        *  Image attachment Recycler View here
        */
        reviewAttachmentAdapter = ReviewImageAttachmentAdapter(onRemoveImageClick = { imageModel ->
            AlertDialogUtil.showConfirmationDialog(
                requireContext(),
                getString(R.string.submit_review_remove_image_message),
                getString(R.string.label_are_you_sure),
                getString(R.string.submit_review_remove_image_confirm),
                getString(R.string.submit_review_remove_image_cancel),
                R.color.checkbox_row_ripple_color,
                {
                    // Runs only when the user confirms. It removes the model, refreshes the count,
                    // hides the list once it is empty, keeps the info layout only while images
                    // remain, and re-enables the add button below 6.
                    attachments.remove(imageModel)

                    updateAttachmentCountText()
                    if (attachments.isEmpty()) binding!!.canAttachPhotos.attachmentList.isVisible = false
                    val attachmentsSize: Int = attachments.size
                    binding!!.canAttachPhotos.attachmentInfoLayout.isVisible = attachmentsSize >= 1
                    updateAddImageButton(attachments.size)
                    reviewAttachmentAdapter.submitList(attachments.toList())
                },
            )
        })
        // Row removal is reported through the onRemoveImageClick callback passed above; this line
        // attaches that adapter to the list.
        binding!!.canAttachPhotos.attachmentList.adapter = reviewAttachmentAdapter


        /*
        *  Review rating question  Recycler View here
        */
        reviewRatingQuestionAdapter = ReviewRatingQuestionAdapter(
            onBarRated = { index, _, option ->
                onRatingOptionSelected(this@SubmitReviewFragment, index, option)
            },
            onOptionChecked = { index: Int, _, optionLabel: FormFieldOption ->
                onRatingOptionSelected(this@SubmitReviewFragment, index, optionLabel)
            },
            onOptionSelected = { index: Int, question: ReviewSubmissionFormField ->
                reviewFormFields[index].setExpanded(!question.isExpanded())
                reviewRatingQuestionAdapter.notifyItemChanged(index)
                reviewRatingQuestionAdapter.submitList(
                    reviewFormFields
                )
            },
        )
        // A bar rating and a checked option both go to onRatingOptionSelected. An expand tap flips
        // isExpanded on the field at that index, redraws that row, then resubmits the same
        // reviewFormFields instance.
        binding!!.questions.questions.adapter = reviewRatingQuestionAdapter


        /*
        *  set product image and title
        */
        binding!!.productImage.loadImage(args.productImageUrl)
        // Title and image come from the navigation arguments, so they show before the form has
        // loaded.
        binding!!.productName.text = args.productName
        // Run with no attachments yet; see updateAttachmentCountText for what that prints.
        updateAttachmentCountText()

        /*
        * set T&C Text here
        * */
        with(binding!!) {
            // The checkbox stores its state in the view model, where updateSubmitButtonState reads
            // it.
            btnAgreeTermsAndCondition.setOnCheckableChangeListener { isChecked ->
                viewModel.hasAgreedToTerms = isChecked
                updateSubmitButtonState()
            }
            btnAgreeTermsAndCondition.setOnClickShowTermsAndConditionListener {
                // Construct the destination bundle
                val destinationBundle = bundleOf(
                    Pair("PAGE_TYPE", "Terms and condition"),
                    Pair("IS_REVIEW_TERMS_AND_CONDITION", true),
                    Pair("TERMS_AND_CONDITION", TermsAndCondition.REVIEW),
                )
                // Opens the terms screen with the bundle above; this dialog stays on the back
                // stack beneath it.
                NavHostFragment.findNavController(this@SubmitReviewFragment).navigate(
                    R.id.termsAndConditionFragment,
                    destinationBundle,
                    null,
                )
            }
            // Tapping agree only hides the keyboard; the checked state comes through the checkable
            // listener.
            btnAgreeTermsAndCondition.setOnClickAgreeListener { binding!!.root.hideKeyboard() }
            btnAgreeTermsAndCondition.setTermsAndConditionText(getString(R.string.submit_review_terms_and_conditions))

            /*
     * Is this product recommended
     * */
            isProductRecommended.setOnCheckableChangeListener { isChecked -> viewModel.recommendsProduct = isChecked }
            // The recommendation flag is stored on the view model and plays no part in enabling
            // submit.
            isProductRecommended.setRecommendationText(getString(R.string.recommend_product_to_friend))

            // Guidelines are shown in exactly this list order.
            val imageGuideLines = arrayListOf(
                getString(R.string.submit_review_image_guideline_3),
                getString(R.string.submit_review_image_guideline_1),
                getString(R.string.submit_review_image_guideline_6),
                getString(R.string.submit_review_image_guideline_2),
                getString(R.string.submit_review_image_guideline_5),
                getString(R.string.submit_review_image_guideline_4),
            )
            val imageGuideAdapter = ImageGuideLineAdapter()
            binding!!.canAttachPhotos.imageGuidelineList.adapter = imageGuideAdapter
            imageGuideAdapter.submitList(imageGuideLines)
        }
        // Each text change re-checks the submit button. Losing focus with fewer characters than
        // minNicknameLength posts a NickNameContentError to ratingInfoStatusData, and the
        // ratingInfoStatus observer below shows it on this field. Gaining focus clears the error.
        binding!!.nickname.apply {
            setOnTextChangeListener { updateSubmitButtonState() }
            setOnFocusChangeListener { hasFocus ->
                if (hasFocus == true) clearError()
                else {
                    if (inputText.length < viewModel.minNicknameLength()) {
                        viewModel.ratingInfoStatusData.setValue(
                            RatingInfoStatus.NickNameContentError(viewModel.resourceProvider.getFormattedString(R.string.review_nickname_min_length, viewModel.minNicknameLength())),
                        )
                    }
                }
            }
        }
        // Works like the nickname field; losing focus posts EmailContentError when the text fails
        // the checks on the next line, such as the PatternsCompat email match.
        binding!!.email.apply {
            setOnTextChangeListener { updateSubmitButtonState() }
            setOnFocusChangeListener { hasFocus ->
                if (hasFocus == true) clearError()
                else {
                    if (!PatternsCompat.EMAIL_ADDRESS.matcher(inputText).matches() || inputText.length < viewModel.minNicknameLength()) {
                        viewModel.ratingInfoStatusData.setValue(
                            RatingInfoStatus.EmailContentError(viewModel.resourceProvider.getString(R.string.submit_review_email_error)),
                        )
                    }
                }
            }
        }

        // A title made only of whitespace counts as blank, both for this error and for the submit
        // check.
        binding!!.productTitle.apply {
            setOnCharacterCountUpdateListener {
                updateSubmitButtonState()
            }
            setOnFocusChangeListener { hasFocus ->
                if (hasFocus == true) clearError()
                else {
                    if (inputText.isBlank()) {
                        viewModel.ratingInfoStatusData.setValue(
                            RatingInfoStatus.ReviewTitleError(viewModel.resourceProvider.getString(R.string.submit_review_title_error)),
                        )
                    }
                }
            }
        }

        // Each count change first recomputes the line limit, then re-checks the submit button.
        binding!!.reviewText.apply {
            setOnCharacterCountUpdateListener {
                updateLinesMaximum()
                updateSubmitButtonState()
            }
            setOnFocusChangeListener { hasFocus ->
                if (hasFocus == true) clearError()
                else {
                    if (inputText.length < viewModel.minReviewContentLength()) {
                        viewModel.ratingInfoStatusData.setValue(
                            RatingInfoStatus.ReviewContentError(viewModel.resourceProvider.getFormattedString(R.string.review_content_min_length, viewModel.minReviewContentLength())),
                        )
                    }
                }
            }
        }

        binding!!.canAttachPhotos.addPhotoButton.setOnClickListener {
            try {
                imageFile = FileUtils.createImageFile(requireContext())
                val authority = "${requireContext().packageName}.provider"
                lastCapturedImageUri = FileProvider.getUriForFile(requireContext(), authority, imageFile)

                val chooseFile = Intent()
                chooseFile.type = "image/*"
                chooseFile.action = Intent.ACTION_GET_CONTENT
                val intent = Intent("android.media.action.IMAGE_CAPTURE")
                intent.putExtra(MediaStore.EXTRA_OUTPUT, lastCapturedImageUri)
                val gallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                val chooserIntent = Intent.createChooser(chooseFile, getString(R.string.choose_app))
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intent, gallery))
                imagePickerLauncher.launch(chooserIntent)
            } catch (e: Exception) {
            }
        }

        binding!!.btnSubmitReview.setOnClickListener {
            // The spinner is hidden by whichever observer fires next: form, submit error,
            // attachment error or submitted result.
            setLoadingVisible(true)
            // The float rating is cut to an Int, so 4.5 stars are sent as 4. Image files are sent
            // in attachment order.
            viewModel.submitReview(
                reviewFormFields,
                args.eCode,
                rating = binding!!.productRatingBar.rating.toInt(),
                reviewTitle = binding!!.productTitle.inputText,
                reviewText = binding!!.reviewText.inputText,
                nick = binding!!.nickname.inputText,
                email = binding!!.email.inputText,
                imageFiles = attachments.map { attachment -> attachment.imageFile },
                productUrl = args.productUrl,
            )
        }

        binding!!.btnBack.setOnClickListener {
            dismiss()
        }

        /*
        *  ViewModel updates.
        *  1. show field errors
        *  2. update edit text max characters
        *  3. Update Questions Adapter
        * */

        viewModel.ratingInfoStatus.observe(viewLifecycleOwner) { error ->
            when (error) {
                is RatingInfoStatus.ReviewTitleError -> {
                    // Each error type is shown on its own field; any other status is ignored.
                    binding!!.productTitle.showError(error.message)
                }

                is RatingInfoStatus.ReviewContentError -> {
                    binding!!.reviewText.showError(error.message)
                }

                is RatingInfoStatus.NickNameContentError -> {
                    binding!!.nickname.showError(error.message)
                }

                is RatingInfoStatus.EmailContentError -> {
                    binding!!.email.showError(error.message)
                }

                else -> {}
            }
        }
        // Every emission hides the spinner shown before the form load or by a submit.
        viewModel.reviewSubmissionForm.observe(viewLifecycleOwner) { res ->
            setLoadingVisible(false)
            if (res != null) {
                // Title and text caps are fixed at 50 and 250 whenever the form has those fields.
                // Nickname and email use the form's maxLength, or 25 and 56 when it is absent.
                res.title?.let { binding!!.productTitle.setMaxLength(50) }
                res.reviewText?.let { binding!!.reviewText.setMaxLength(250) }
                res.userNickname?.let { binding!!.nickname.setMaxLength(viewModel.reviewSubmissionForm.value?.userNickname?.maxLength ?: 25) }
                res.userEmail?.let { binding!!.email.setMaxLength(viewModel.reviewSubmissionForm.value?.userEmail?.maxLength ?: 56) }
                res.questions?.let {
                    // Questions without a label are dropped, so adapter indexes refer to this
                    // filtered list.
                    val newQuestionToAdd = ArrayList<ReviewSubmissionFormField>()
                    it.forEach { question ->
                        if (question.label != null) {
                            newQuestionToAdd.add(question)
                        }
                    }
                    // An empty filtered list, or the same questions delivered again, leaves the
                    // adapter and reviewFormFields unchanged.
                    if (newQuestionToAdd.isNotEmpty() && newQuestionToAdd != reviewFormFields) {
                        // The list is replaced in place rather than reassigned, because adapter
                        // callbacks and onRatingOptionSelected index into this same object.
                        reviewFormFields.clear()
                        reviewFormFields.addAll(newQuestionToAdd)
                        reviewRatingQuestionAdapter.submitList(
                            newQuestionToAdd,
                        )
                    }
                }
            }
        }
        // A null value is ignored; otherwise the spinner is hidden and the message is shown in an
        // info dialog.
        viewModel.submitReviewError.observe(viewLifecycleOwner) { error ->
            error?.let {
                setLoadingVisible(false)
                AlertDialogUtil.showInfoDialog(requireContext(), getString(R.string.submit_review_dialog_ok), getString(R.string.submit_review_error_title), it)
            }
        }
        // Shows the error text view and its layout with the text already set on the view; this
        // observer does not set the text.
        viewModel.attachmentError.observe(viewLifecycleOwner) { error ->
            error?.let {
                setLoadingVisible(false)
                binding!!.canAttachPhotos.attachmentInfoLayout.isVisible = true
                binding!!.canAttachPhotos.attachmentErrorText.isVisible = true
            }
        }
        // Every emission hides the spinner, but the success dialog appears only for a non-null
        // value. Confirming it deletes the cache directory, hides the keyboard and pops this
        // screen.
        viewModel.isReviewSubmitted.observe(viewLifecycleOwner) { result ->
            setLoadingVisible(false)
            result?.let {
                AlertDialogUtil.showActionDialog(requireContext(), getString(R.string.submit_review_success_title), getString(R.string.submit_review_success_message), getString(R.string.submit_review_dialog_ok)) {
                    // clear cached files
                    synchronized(FileUtils) {
                        // Locks on the FileUtils object, the same lock onDestroy uses, so the two
                        // deletions of this directory never overlap.
                        val destinationDir = File(requireContext().cacheDir, "dsg_")
                        if (destinationDir.isDirectory) destinationDir.deleteRecursively()
                    }
                    binding!!.root.hideKeyboard()
                    NavHostFragment.findNavController(this@SubmitReviewFragment).popBackStack()
                }
            }
        }

        // show loading view here
        setLoadingVisible(true)

        // Hints are set once here, after all listeners are in place.
        with(binding!!) {
            productTitle.setHintText(getString(R.string.review_title_hint))
            reviewText.setHintText(getString(R.string.review_content_hint))
            // Computes the initial line limit before the user has typed anything.
            reviewText.updateLinesMaximum()
            nickname.setHintText(getString(R.string.review_nickname_hint))
            email.setHintText(getString(R.string.review_email_hint))
        }

        // The add button starts enabled, because 0 is below the limit of 6.
        updateAddImageButton(0)

        // Called after every observer is registered, so the form emission is handled by the
        // observer above.
        viewModel.loadReviewSubmissionForm(args.eCode)
        // Any touch on the scroll view clears all four field errors; returning false lets the
        // scroll view still handle the touch.
        binding!!.scrollView.setOnTouchListener { _, _ ->
            binding!!.nickname.clearError()
            binding!!.email.clearError()
            binding!!.productTitle.clearError()
            binding!!.reviewText.clearError()
            false
        }
        return binding!!.root
    }

    private fun setLoadingVisible(isLoading: Boolean) {
        // Only toggles the progress view; it does not block input.
        binding!!.progress.isVisible = isLoading
    }

    /**
     * Submit is enabled only when all six checks pass. Example: 3 stars, a title, enough review
     * text, a long enough nickname and accepted terms still leave the button disabled if the email
     * is "a@b". Called from the rating, text and terms listeners.
     */
    fun updateSubmitButtonState() {
        val starCount = binding!!.productRatingBar.rating
        // Destructures a four-item List through component1 to component4, so the variables follow
        // the list's order: nickname, title, text, email.
        val (nickname, reviewTitle, reviewText, email) = binding!!.run { listOf(nickname.inputText, productTitle.inputText, reviewText.inputText, email.inputText) }
        val enabled =
            (
                    starCount.toInt() >= 1 &&
                            reviewTitle.isNotBlank() &&
                            reviewText.length >= viewModel.minReviewContentLength() &&
                            nickname.length >= viewModel.minNicknameLength() &&
                            viewModel.hasAgreedToTerms &&
                            PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
                    )
        binding!!.btnSubmitReview.isEnabled = enabled
        ButtonStylingUtility.setButtonStyle(requireContext(), binding!!.btnSubmitReview, enabled)
    }

    private fun updateAttachmentCountText() {
        // Example: 0 attachments gives 6 left, which is outside 0..5, so the text uses an empty
        // suffix; 2 attachments give 4, which uses the formatted "left" string. The total shown is
        // always 6.
        val attachmentsLeft: Int = 6 - attachments.size
        binding!!.canAttachPhotos.attachmentCountText.text = (
            if (attachmentsLeft in 0..5) viewModel.resourceProvider.getFormattedString(
                    R.string.review_attachment_count,
                    6,
                    viewModel.resourceProvider.getFormattedString(
                        R.string.review_attachment_count_left,
                        attachmentsLeft,
                    ),
                )
            else viewModel.resourceProvider.getFormattedString(R.string.review_attachment_count, 6, "")
            )
    }

    /**
     * Enabled below 6: a count of 5 keeps it enabled, while 6 disables it and switches to the
     * disabled background and text color.
     */
    private fun updateAddImageButton(attachmentCount: Int) {
        val ctx = requireContext()
        binding!!.canAttachPhotos.addPhotoButton.apply {
            val enabled = attachmentCount < 6
            isEnabled = enabled
            if (enabled) {
                background = ContextCompat.getDrawable(ctx, R.drawable.add_photo_backgroung_enable_tmp)
                setTextColor(ContextCompat.getColor(ctx, R.color.enable_add_photo_button_text_color))
            } else {
                background = ContextCompat.getDrawable(ctx, R.drawable.add_photo_background_disabled_tmp)
                setTextColor(ContextCompat.getColor(ctx, R.color.disabled_add_photo_button_text_color))
            }
        }
    }

    /**
     * A null or empty message hides both the error text and the info layout. A non-empty one is
     * set as the text and shows both.
     */
    private fun updateAttachmentError(errorMessageOptional: String?) {
        errorMessageOptional?.let {
            if (it.isNotEmpty()) {
                binding!!.canAttachPhotos.attachmentErrorText.text = it
            }
        }
        binding!!.canAttachPhotos.attachmentErrorText.isVisible = errorMessageOptional?.let {
            it.isNotEmpty()
        } ?: false
        binding!!.canAttachPhotos.attachmentInfoLayout.isVisible = errorMessageOptional?.let {
            it.isNotEmpty()
        } ?: false
    }

    /**
     * Builds the same chooser as the add button, with a new camera file and URI each call; it is
     * called after the camera permission is granted.
     */
    private fun openImagePicker() {
        try {
            imageFile = FileUtils.createImageFile(requireContext())
            val authority = "${requireContext().packageName}.provider"
            lastCapturedImageUri = FileProvider.getUriForFile(requireContext(), authority, imageFile)
            val chooseFile = Intent()
            chooseFile.type = "image/*"
            chooseFile.action = Intent.ACTION_GET_CONTENT
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
            intent.putExtra(MediaStore.EXTRA_OUTPUT, lastCapturedImageUri)
            val gallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            val chooserIntent = Intent.createChooser(chooseFile, getString(R.string.choose_app))
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(intent, gallery))
            imagePickerLauncher.launch(chooserIntent)
        } catch (e: Exception) {
        }
    }

    /**
     * Runs whenever the fragment is destroyed and deletes the same directory under the same lock
     * as the success path.
     */
    override fun onDestroy() {
        super.onDestroy()
        synchronized(FileUtils) {
            val destinationDir = File(requireContext().cacheDir, "dsg_")
            if (destinationDir.isDirectory) destinationDir.deleteRecursively()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here frees the views; any later binding!! access throws.
        binding = null
    }

    companion object {
        /**
         * Static, so it takes the fragment explicitly. It writes the option's value and label into
         * the field at index, so index must be in range for reviewFormFields. It then redraws that
         * row and resubmits the same mutated list instance.
         */
        private fun onRatingOptionSelected(
            fragment: SubmitReviewFragment,
            index: Int,
            option: FormFieldOption,
        ) {
            fragment.reviewFormFields[index].setSelectedValueString(option.value)
            fragment.reviewFormFields[index].setSelectedLabelString(option.label)
            fragment.reviewRatingQuestionAdapter.notifyItemChanged(index)
            fragment.reviewRatingQuestionAdapter.submitList(
                fragment.reviewFormFields,
            )
        }
    }
}
