package com.landelin.shop.pdp.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.landelin.shop.pdp.model.CustomizedAttribute

/**
 * The product page's card of the options chosen in the product customizer, as a view for the
 * product detail layout. It draws CustomerSelectedAttributesWidget; Edit reopens the customizer.
 */
class CustomerSelectedAttributesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {

    private val attributes = mutableStateOf<List<CustomizedAttribute>>(emptyList())
    private var onEditAttributeClick: () -> Unit = {}

    /** Each pair is an attribute name and the option chosen for it. */
    fun setCustomizerAttributeList(attributeList: List<Pair<String, String>>) {
        attributes.value = attributeList.map { (name, option) -> CustomizedAttribute(name, option) }
    }

    fun setOnEditAttributeClickListener(listener: () -> Unit) {
        onEditAttributeClick = listener
    }

    @Composable
    override fun Content() {
        CustomerSelectedAttributesWidget(
            productCustomizerList = attributes.value,
            modifier = Modifier.padding(horizontal = 16.dp),
            onEditClicked = { onEditAttributeClick() }
        )
    }
}
