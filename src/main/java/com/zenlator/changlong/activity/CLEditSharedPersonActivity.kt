/*
 * Adds or edits a shared person's name and ID card number. The personId extra chooses the mode: 0
 * means add, and any other value means edit, with the fields prefilled from the intent. submit
 * validates the input in either mode and hands it to a confirmation dialog, whose callback closes
 * this screen. An edit that changes nothing closes the screen at once.
 */
package com.zenlator.changlong.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.res.ResourceStrings
import com.zenlator.changlong.activity.dialog.EditSharedPersonConfirmDialog
import com.zenlator.changlong.activity.dialog.SharedPersonConfirmDialog
import com.zenlator.changlong.databinding.ClEditSharedPersonActivityBinding
import com.zenlator.changlong.utils.IdcardInfoUtils
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils

class CLEditSharedPersonActivity : BaseActivity() {
    /**
     * 0 doubles as having no existing person, which selects add mode.
     */
    private var personId: Long = 0
    /**
     * Only passed on to the edit dialog.
     */
    private var remain = 0
    /**
     * name and idCard keep the original values, which confirmEdit compares against the input.
     */
    private var name = ""
    private var idCard = ""

    private lateinit var binding: ClEditSharedPersonActivityBinding

    override fun createContentView(): View {
        binding = ClEditSharedPersonActivityBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is read right after this call, so createContentView must already have inflated
        // it during super.onCreate.
        super.onCreate(savedInstanceState)

        val entity = intent
        personId = entity.getLongExtra("personId", 0)
        remain = entity.getIntExtra("remain", 0)

        if (personId != 0L) {
            name = entity.getStringExtra("name") ?: ""
            // The ID number arrives base64-encoded and is decoded before display, so the field and
            // the comparison in confirmEdit both use the plain number.
            idCard = StringUtils.base64Decode(entity.getStringExtra("idCard") ?: "")
            binding.editName.setText(name)
            binding.editIdCard.setText(idCard)
        }
    }

    override fun getLayoutId(): Int = -1

    override fun initViews() {
    }

    override fun getTitleText(): String = getString(ResourceStrings.str_shared_person)

    override fun bindListeners() {
        binding.btnSave.setOnClickListener { submit() }
    }

    private fun submit() {
        if (personId == 0L) {
            confirmAdd()
        } else {
            confirmEdit()
        }
    }

    private fun confirmEdit() {
        val name = binding.editName.text.toString()
        val idCard = binding.editIdCard.text.toString()

        // The checks run in order and stop at the first failure with a bottom toast: blank name,
        // then blank ID, then an ID rejected by IdcardInfoUtils.
        if (name.isBlank()) {
            SharedToastUtils.showBottomToast(this, getString(ResourceStrings.str_member_name_empty), Toast.LENGTH_SHORT)
            return
        }
        if (idCard.isBlank()) {
            SharedToastUtils.showBottomToast(this, getString(ResourceStrings.str_id_card_empty), Toast.LENGTH_SHORT)
            return
        }
        if (!IdcardInfoUtils.isValidIdCard(idCard)) {
            SharedToastUtils.showBottomToast(this, getString(ResourceStrings.str_id_card_invalid), Toast.LENGTH_SHORT)
            return
        }

        // The locals shadow the fields, so this.name and this.idCard are the originals. If both
        // equal the input, the screen closes with a notice and no dialog.
        if (this.name == name && this.idCard == idCard) {
            SharedToastUtils.showBottomToast(this, getString(ResourceStrings.str_edit_un_change), Toast.LENGTH_SHORT)
            finish()
            return
        }

        // The dialog receives the old and new values plus remain, and finish runs only through its
        // callback.
        val dialog = EditSharedPersonConfirmDialog(
            this, personId, this.name, this.idCard, name, idCard, remain
        ) { finish() }
        dialog.show()
    }

    private fun confirmAdd() {
        val name = binding.editName.text.toString()
        val idCard = binding.editIdCard.text.toString()

        if (name.isBlank()) {
            SharedToastUtils.showBottomToast(this, getString(ResourceStrings.str_member_name_empty), Toast.LENGTH_SHORT)
            return
        }
        if (idCard.isBlank()) {
            SharedToastUtils.showBottomToast(this, getString(ResourceStrings.str_id_card_empty), Toast.LENGTH_SHORT)
            return
        }
        if (!IdcardInfoUtils.isValidIdCard(idCard)) {
            SharedToastUtils.showBottomToast(this, getString(ResourceStrings.str_id_card_invalid), Toast.LENGTH_SHORT)
            return
        }

        // Same checks as for editing, but with no unchanged check, since there are no original
        // values to compare against.
        val dialog = SharedPersonConfirmDialog(this, name, idCard) { finish() }
        dialog.show()
    }
}
