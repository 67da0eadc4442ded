/*
 * Shows one icon, title and description read from its arguments bundle under the keys ICON, TITLE
 * and DESC. onCreateView inflates the binding, and onViewCreated then fills it in.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentWelcomePageBinding

class FeatureInfoFragment : Fragment() {
    private var binding: FragmentWelcomePageBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments, the views keep their layout defaults. A missing ICON key makes getInt
        // return 0.
        arguments?.let { args ->
            binding!!.ivIcon.setImageResource(args.getInt("ICON"))
            binding!!.tvTitle.text = args.getString("TITLE")
            binding!!.tvDescription.text = args.getString("DESC")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWelcomePageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    companion object {
}
}
