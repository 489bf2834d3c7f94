/*
 * Shows one product's questions. The name and image come from the navigation arguments, and the
 * list, total count, progress, empty and error views follow the view model's LiveData. Loading
 * starts for the argument eCode once the view exists. Injection runs in onAttach, before the lazy
 * view model is first read in onViewCreated, because the view model needs the injected factory.
 */
package com.landelin.shop.questions.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landelin.core.di.ViewModelFactory
import com.landelin.core.extensions.loadImage
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.core.rating.ProductRatingsManager
import com.landelin.shop.R
import com.landelin.shop.databinding.FragmentQuestionAndAnswerBinding
import com.landelin.shop.di.ShopComponentProvider
import com.landelin.shop.questions.adapter.QuestionListAdapter
import com.landelin.shop.questions.viewmodel.QuestionAndAnswerViewModel
import javax.inject.Inject

/**
 * A product's questions with their answers. Reaching the last question loads the next page.
 */
class QuestionAndAnswerFragment : Fragment() {

    @Inject
    lateinit var productRatingsManager: ProductRatingsManager
    @Inject
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val args: QuestionAndAnswerFragmentArgs by navArgs()
    private var _binding: FragmentQuestionAndAnswerBinding? = null
    /**
     * Throws outside the window from onCreateView to onDestroyView, when _binding is null.
     */
    private val binding: FragmentQuestionAndAnswerBinding
        get() = _binding!!

    /**
     * Created on first access with the injected factory and scoped to this fragment, so it must
     * not be read before onAttach has run.
     */
    private val viewModel: QuestionAndAnswerViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[QuestionAndAnswerViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ShopComponentProvider).provideShopComponent().injectQuestionAndAnswerFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentQuestionAndAnswerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.trackScreen(QuestionAndAnswerFragment::class.simpleName.orEmpty(), "Questions and Answers")
        binding.backButton.setOnClickListener { findNavController().popBackStack() }
        binding.productNameText.text = args.productName
        binding.productImage.loadImage(args.productImage)
        // The adapter calls back to ask for the next page; loadMore itself ignores the call while
        // a page is loading or once all questions are in.
        val adapter = QuestionListAdapter { viewModel.loadMore() }
        binding.questionRecyclerView.adapter = adapter

        viewModel.questions.observe(viewLifecycleOwner) { questions ->
            adapter.submitList(questions)
            // Shown only for an empty list that is not loading; the isLoading observer checks this
            // again, since the two values change at different times.
            binding.emptyText.visibility = if (questions.isEmpty() && viewModel.isLoading.value != true) View.VISIBLE else View.GONE
        }
        viewModel.totalQuestions.observe(viewLifecycleOwner) { total ->
            binding.totalCountText.text = resources.getQuantityString(R.plurals.question_and_answer_count, total, total)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            // Also requires no error message, so a failed first page shows the error text rather
            // than the empty text.
            binding.emptyText.visibility = if (viewModel.questions.value?.isEmpty() == true && !loading && viewModel.errorMessage.value == null) View.VISIBLE else View.GONE
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            binding.errorText.text = message
            binding.errorText.visibility = if (message == null) View.GONE else View.VISIBLE
        }
        // Returns early in the view model when this eCode is already loaded, so a recreated view
        // reuses the questions the observers replay instead of fetching again.
        viewModel.loadQuestions(args.eCode)
    }

    override fun onDestroyView() {
        // Detached while the binding is still set; after the next line the getter would throw.
        binding.questionRecyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
