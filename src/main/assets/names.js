// setCompany and textModify, which PrivacyActivity calls on each agreement page once it has loaded.
function fill(cls, name) { document.querySelectorAll(cls).forEach(function (e) { e.textContent = name; }); }
function setCompany(name) { fill('.company', name); }
function textModify(name) { fill('.app', name); }
