/*
 * A dialog whose picker views come from AlertDialogPickerBinding: the binding is inflated at
 * construction and set as content in onCreate. Callers fill the pickers through setPickerData or
 * setPrimaryPicker and assign the callbacks before showing. Done reports the numberPicker's shown
 * text and index to onPickerChanged and the numberPicker and secondaryPicker indices to
 * clickListener, then dismisses. Cancel calls onCancelled, then dismisses, and every dismissal
 * runs dismissListener.
 */
package com.landelin.shop.bopisonmyway.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.landelin.shop.databinding.AlertDialogPickerBinding

class AlertDialogPicker(context: Context, themResId:Int): AlertDialog(context, themResId){
    val binding=AlertDialogPickerBinding.inflate(LayoutInflater.from(context))
    companion object{
        const val DEFAULT_VALUE = 0
        // indexOf gives -1 for a null or absent value, which falls back to 0. For example, "c" in
        // ["a","b"] gives -1, so the first entry is selected.
        fun indexOfValue(value:String?, values:Array<String>):Int{
          return values.indexOf(value).takeIf { it >=0 }?: DEFAULT_VALUE
        }

        // Same result as indexOfValue, under another name.
        fun findValueIndex(value:String?, values:Array<String>):Int = indexOfValue(value, values)
    }

    fun setPickerData(title:String?, pickerDisplayedValues:Array<String>, value:String?){
        // Here value becomes the heading text, hidden when blank, while title picks the starting
        // index below.
        if (value.isNullOrBlank()) binding.pickerTitle.visibility=View.GONE else binding.pickerTitle.text = value
        binding.numberPicker.apply {
            // The range 0..lastIndex maps each index to exactly one displayed string, so
            // picker.value can index displayedValues directly.
            minValue=0
            maxValue= pickerDisplayedValues.lastIndex
            this.value =  indexOfValue(title, pickerDisplayedValues)
            displayedValues= pickerDisplayedValues
        }
    }
    var onPickerChanged:((String, Int)->Unit)?=null
    /** Done with both pickers: the primary and the secondary picker's indices. */
    var clickListener:((Int, Int)->Unit)?=null
    var dismissListener:(()->Unit)?=null

    /** The first picker: its values, the one selected at start, and its heading (hidden when blank). */
    fun setPrimaryPicker(selected:String?, values:Array<String>, title:String?){
        if (title.isNullOrBlank()) binding.primaryPickerTitle.visibility=View.GONE else binding.primaryPickerTitle.text = title
        binding.primaryPicker.apply {
            minValue=0
            maxValue= values.lastIndex
            value = indexOfValue(selected, values)
            displayedValues= values
        }
    }
    var onCancelled : (()->Unit)? =null

    init {
        binding.doneAction.setOnClickListener {
            val picker = binding.numberPicker
            // Reads the string at the current index together with the index itself.
            onPickerChanged?.invoke(picker.displayedValues[picker.value], picker.value)
            clickListener?.invoke(picker.value, binding.secondaryPicker.value)
            dismiss()
        }
        binding.cancelAction.setOnClickListener {
            onCancelled?.invoke()
            dismiss()
        }
        // Runs on every dismissal, whether it comes from Done, Cancel or outside the buttons.
        setOnDismissListener {
            dismissListener?.invoke()
            it.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

}
